/*
 * Turns a screen of remote-control buttons into infrared transmissions. When the view is created,
 * it registers one shared click handler on the key buttons. For every key except buttonAV, it
 * converts a hex code string into a comma-separated pattern with buildPattern and stores it in
 * patterns under the button's view id. It fetches the IR service last. A click looks up the stored
 * pattern, splits it into a carrier frequency and burst durations, and sends it through
 * ConsumerIrManager when the device reports an IR emitter. A separate button pages a ViewFlipper
 * with fade animations, and every seventh key press logs an analytics event.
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

/**
 * Acts as the single click listener for every remote key, so onClick receives them all and tells
 * them apart only by view id inside sendIrCode. The flip button is handled separately by its own
 * anonymous listener and is neither counted nor sent.
 */
public class RemoteFragment10 extends androidx.fragment.app.Fragment implements View.OnClickListener
{
    /**
     * Pages the ViewFlipper; it is not registered with this fragment as listener, so its clicks
     * never reach onClick or clickCount.
     */
    Button flipButton;
    /**
     * Holds the pages of the remote layout, stepped through by flipButton with the fade animations
     * below.
     */
    ViewFlipper viewFlipper;
    /**
     * Fade-in played on the page that becomes visible when the flipper advances.
     */
    Animation inAnimation;
    /**
     * Fade-out played on the page being left when the flipper advances.
     */
    Animation outAnimation;
    /**
     * Holds pattern strings keyed by button view id and filled in onCreateView. It stays null until then.
     */
    SparseArray patterns;
    /**
     * Assigned by initIrManager at the end of onCreateView, after patterns is filled; sendIrCode
     * transmits through it.
     */
    ConsumerIrManager irManager;
    /**
     * Stays null until onCreateView sets it. Unboxing it before that would throw.
     */
    Boolean hasIrEmitter;
    /**
     * Inflated layout that every button lookup in onCreateView searches, and the value
     * onCreateView returns.
     */
    View rootView;
    /**
     * Analytics instance used by onClick to log the seventh-press event.
     */
    FirebaseAnalytics analytics;
    /**
     * Counts key presses since the view was created or since the last analytics event; it cycles
     * through 0 to 6 between events because onClick resets it on reaching 7.
     */
    int clickCount;

    // Pattern strings hold the carrier frequency first, followed by the burst durations
    private void sendIrCode(View view)
    {
        // SparseArray is raw here, so the stored String must be cast back; ids with no pattern,
        // such as buttonAV, give null.
        String tmp = (String) patterns.get(view.getId());

        // The null check runs first, so the Boolean is unboxed only for buttons that have a
        // pattern; without an IR emitter the click does nothing.
        if (tmp != null && hasIrEmitter)
        {
            // A pattern from buildPattern ends in a comma, but String.split drops trailing empty
            // strings, so "41451,52,78," gives exactly three parts and no empty last element.
            String[] str = tmp.split(",");
            // One slot fewer than the parts, because part 0 is the carrier frequency and only the
            // rest are durations.
            int[] values = new int[str.length - 1];

            for (int j = 0; j < values.length; j++)
            {
                // The parts are decimal text written by buildPattern; index j+1 skips the
                // frequency, so for "41451,52,78," values becomes [52, 78].
                values[j] = Integer.parseInt(str[j + 1]);
                // Logs each duration under the PATTERN tag as it is parsed.
                Log.d("PATTERN", str[j + 1]);
            }

            // Only the frequency parse and the transmit sit inside the try; NumberFormatException
            // extends IllegalArgumentException, so a non-numeric frequency is caught here as well,
            // while a bad duration above is not.
            try
            {
                // Sends the frequency from part 0 with the duration array; for the example above
                // this is transmit(41451, [52, 78]).
                irManager.transmit(Integer.parseInt(str[0]), values);
                // Logs the frequency only after transmit returns without throwing.
                Log.d("FREQ", str[0]);
            }
            catch (java.lang.IllegalArgumentException e)
            {
                // A rejected pattern only prints a stack trace; the click still counts toward the
                // analytics event in onClick.
                e.printStackTrace();
            }


        }

    }


    /**
     * Builds the whole remote. Listener registration comes first, then the pattern table, and the
     * IR manager is fetched last. The onClick counter restarts at zero each time the view is
     * recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, so the fragment machinery adds the view to the
        // container itself.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);
        // Needs a context, so the fragment must be attached when the view is created.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the press counter, so a recreated view begins a fresh seven-press cycle.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);
        // Both animations come from the platform's stock fade resources and are loaded with the
        // application context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // Set once here so every showNext call below cross-fades the outgoing and incoming pages.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Advances to the next page; ViewFlipper wraps from the last child back to the
                // first, so repeated presses cycle through all pages.
                viewFlipper.showNext();
            }
        });


        // Checked once per view creation and cached; sendIrCode reads this Boolean instead of
        // querying the package manager on every press.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        Button mute = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        // Each key registers the fragment itself, so every key press funnels into onClick, which
        // counts it and calls sendIrCode with the pressed view.
        mute.setOnClickListener(RemoteFragment10.this);

        Button powerOnOff = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        powerOnOff.setOnClickListener(RemoteFragment10.this);

        // buttonAV is registered like the other keys but gets no entry in patterns below, so its
        // presses are counted but send nothing.
        Button buttonAV = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        buttonAV.setOnClickListener(RemoteFragment10.this);

        Button button0 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        button0.setOnClickListener(RemoteFragment10.this);

        Button button1 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        button1.setOnClickListener(RemoteFragment10.this);

        Button button2 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        button2.setOnClickListener(RemoteFragment10.this);

        Button button3 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        button3.setOnClickListener(RemoteFragment10.this);

        Button button4 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        button4.setOnClickListener(RemoteFragment10.this);

        Button button5 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        button5.setOnClickListener(RemoteFragment10.this);

        Button button6 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        button6.setOnClickListener(RemoteFragment10.this);

        Button button7 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        button7.setOnClickListener(RemoteFragment10.this);

        Button button8 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        button8.setOnClickListener(RemoteFragment10.this);

        Button button9 = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        button9.setOnClickListener(RemoteFragment10.this);

        Button index = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        index.setOnClickListener(RemoteFragment10.this);

        Button Ch_list = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        Ch_list.setOnClickListener(RemoteFragment10.this);

        Button Ok_Up = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        Ok_Up.setOnClickListener(RemoteFragment10.this);

        Button volume_UP = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        volume_UP.setOnClickListener(RemoteFragment10.this);

        Button channel_UP = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        channel_UP.setOnClickListener(RemoteFragment10.this);

        Button Ok_left = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        Ok_left.setOnClickListener(RemoteFragment10.this);

        Button Ok = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        Ok.setOnClickListener(RemoteFragment10.this);

        Button Ok_right = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        Ok_right.setOnClickListener(RemoteFragment10.this);

        Button volume_DOWN = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(RemoteFragment10.this);

        Button channel_DOWN = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(RemoteFragment10.this);

        Button OK_Down = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        OK_Down.setOnClickListener(RemoteFragment10.this);

        Button menu_full = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        menu_full.setOnClickListener(RemoteFragment10.this);

        Button red = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        red.setOnClickListener(RemoteFragment10.this);

        Button green = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        green.setOnClickListener(RemoteFragment10.this);

        Button blue = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        blue.setOnClickListener(RemoteFragment10.this);

        Button yellow = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        yellow.setOnClickListener(RemoteFragment10.this);

        // Created fresh on each view creation, so entries never carry over from an earlier view;
        // keys are R.id values and values are pattern strings from buildPattern.
        patterns = new SparseArray<>();


        //Certifique-se de que todos os padrões tenham frequência no início.

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        // Each entry runs buildPattern once at creation time, so clicks only split and parse the
        // ready decimal string instead of converting hex.
        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, buildPattern(
                "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, buildPattern(
                "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, buildPattern(
                "0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        // This code string is longer than the others; buildPattern ignores the third and fourth
        // words, so the number of durations follows from the string's length alone and this key
        // produces a longer pattern.
        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, buildPattern(
                "0000 006D 004A 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49 0155 0055 0015 0E49 0155 0055 0015 34E1 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));

        patterns.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow, buildPattern(
                "0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 06F8 0155 0055 0015 0E49"));



        // Runs after patterns is filled and before the view is returned; until it runs, irManager
        // is null.
        initIrManager();

        return rootView;
    }


    /**
     * Only defers to the base class; the view and button fields stay assigned until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

    }

    /**
     * Converts one space-separated hex code string into the decimal text sendIrCode expects: the
     * carrier frequency first, then each duration, each followed by a comma. Word 1 is parsed as
     * the frequency and words 0, 2 and 3 are discarded. The remaining words become durations, each
     * multiplied by 26. The string needs at least four words separated by single spaces; fewer
     * would make a list.remove throw, and a doubled space would leave an empty word that parseInt
     * rejects. For example, "0001 0064 0002 0001 0002 0003" yields "41451,52,78,".
     */
    protected String buildPattern(String irCode)
    {
        // Split the code into its hex words
        List<String> list = new ArrayList<>(Arrays.asList(irCode.split(" ")));

// Remove the obsolete element
        list.remove(0);

// Process frequency
        int frequency = Integer.parseInt(list.remove(0), 16);

// Remove another obsolete element
        list.remove(0);

// Remove another obsolete element
        list.remove(0);

// Convert each value from hex and multiply by 26
        for (int i = 0; i < list.size(); i++)
        {
            // Parses each word in base 16 and rewrites it in decimal after multiplying by 26:
            // "0002" becomes 52 and "0003" becomes 78. A four-digit word is at most 65535, so its
            // product is at most 1703910, well inside int.
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
        }

        // Put the carrier frequency in front of the durations
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));

// Construct pattern
        String irPattern = "";

        // Appends a comma after every element, including the last; sendIrCode relies on split
        // discarding that trailing empty piece.
        for (String temp : list)
        {
            irPattern += temp + ",";
        }

        return irPattern;

    }

    /**
     * Must run while the fragment is attached, since it goes through getActivity(); onCreateView
     * calls it as its last step before returning.
     */
    public void initIrManager() {
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for every registered key. It counts the press, tries to transmit the key's
     * pattern, and on each seventh press logs one analytics event.
     */
    @Override
    public void onClick(View btn)
    {
        // Incremented before sending and regardless of whether a pattern exists or transmit
        // succeeds, so presses of buttonAV or on devices without an emitter also count.
        clickCount++;

        sendIrCode(btn);

        // Report every seventh button press
        if(clickCount == 7)
        {
            // Reset before logging, so the next event fires after another seven presses: presses
            // 7, 14 and 21 each log one event.
            clickCount = 0;

            Bundle bundle = new Bundle();
            // Groups these events under one fixed label, independent of which key was pressed.
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package plus "_RC",
            // so events from different hosting activities stay apart.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Sends the bundle as a JOIN_GROUP event; the pressed key itself is not included in
            // the event.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);

        }
    }
}
