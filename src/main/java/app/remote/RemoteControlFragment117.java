/*
 * Shows a TV remote built from a flipper layout and turns each button press into an infrared
 * transmission. onCreateView inflates the layout and sets up a fade-animated page flipper. It
 * makes this fragment the click listener for every remote button, converts one hex code string per
 * button into a comma-separated decimal string with parsePattern, stores it in irCodes by view id,
 * and then fetches the IR service. Each click goes from onClick to sendIrCode, which looks up the
 * stored string, splits it into a carrier frequency and a timing array, and transmits it when the
 * device reports IR hardware. onClick also counts clicks and logs an analytics event on every
 * seventh one.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as its own click listener for all remote buttons, so onClick tells the buttons apart only
 * by view id, through irCodes.
 */
public class RemoteControlFragment117 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Maps view ids to strings produced by parsePattern. It is declared without a type argument,
     * so sendIrCode casts each value back to String.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed flag set by the package manager feature check in onCreateView. sendIrCode unboxes it
     * on every click.
     */
    Boolean hasIrBlaster;
    View rootView;
    Button flipperButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts remote button clicks since the last analytics event or since the view was last
     * created. onClick resets it to 0 when it reaches 7.
     */
    int clickCount;
    /**
     * Obtained in onCreateView and used only by onClick.
     */
    FirebaseAnalytics analytics;
    /**
     * Reverses the storage format of parsePattern: the first comma-separated field is the carrier
     * frequency and the rest are durations, all in decimal.
     */
    private void sendIrCode(View view) {
        String patternStr = (String) irCodes.get(view.getId());
        // get returns null for views with no entry in irCodes, such as index and the colour
        // buttons, so those clicks send nothing. The Boolean comparison unboxes hasIrBlaster,
        // which onCreateView sets before any listener is attached.
        if (patternStr != null && hasIrBlaster == true) {
            // The stored string ends with a comma, but String.split drops trailing empty fields.
            // For example, "41451,260,520," yields three parts, not four.
            String[] parts = patternStr.split(",");
            // One slot fewer than parts because parts[0] is the frequency. The loop shifts every
            // later field down by one, so "41451,260,520," gives {260, 520}.
            int[] pattern = new int[parts.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN",parts[i+1]);
            }
            // Transmit the pattern using the consumer IR hardware
            try {
                // The frequency is parsed inside the try, so a malformed first field is caught
                // along with a rejected transmit, since NumberFormatException extends
                // IllegalArgumentException.
                int frequency = Integer.parseInt(parts[0]);
                // irManager comes from initIrManager, which onCreateView calls before it returns
                // the view.
                irManager.transmit(frequency, pattern);
                Log.d("FREQ",parts[0]);
            } catch (IllegalArgumentException e) {
                // The failure is only printed; the click otherwise has no effect, and nothing is
                // retried or shown to the user.
                e.printStackTrace();
            }
        } else if (hasIrBlaster == false) {

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // The click count starts over whenever onCreateView builds a new view, so a partial count from an
        // earlier view is discarded.
        clickCount = 0;
        flipperButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations come from the platform's built-in fade resources and apply to every page
        // change of the flipper, in either direction.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flipper button gets its own listener instead of this fragment. Flipping pages
        // therefore does not advance clickCount and sends no IR code.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the next view of the flipper
                viewFlipper.showNext();
            }
        });
        // Check if the device supports consumer IR hardware
        hasIrBlaster = this.getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Set click listeners for all the buttons
        Button mute = rootView.findViewById(R.id.mute);
        // Every remote button shares the fragment's onClick. Each of them advances clickCount, but
        // only ids present in irCodes transmit anything.
        mute.setOnClickListener(this);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button ch_list = rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button ok_up = rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button volume_up = rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);
        Button channel_up = rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);
        Button ok_left = rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right = rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button volume_down = rootView.findViewById(R.id.volume_DOWN);
        volume_down.setOnClickListener(this);
        Button channel_down = rootView.findViewById(R.id.channel_DOWN);
        channel_down.setOnClickListener(this);
        Button ok_down = rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);
        Button menu = rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);
        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
        // Each code string is a space-separated list of four-digit hex words. parsePattern drops
        // the first word, reads the second as the frequency word, drops the next two and scales
        // the rest.
        String powerPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        String muteButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String avButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94";
         String button1PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button2PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button3PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button4PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button5PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button6PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button7PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String button8PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String button9PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        String button0PatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94";
         String channelListButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94";
         String volumeUpButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String volumeDownButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String chUpButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String chDownButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
         String menuButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0689 0157 0056 0015 0E94";
        String okMenuButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94";
        String okLeftButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        String okRightButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        String okUpButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        String okDownButtonPatternStr = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94";
        // Codes are keyed by view id and converted once here, so each click only splits an already
        // decimal string. The map is rebuilt every time onCreateView runs. The ids index, red, green, blue
        // and yellow get click listeners but no entry.
        irCodes = new SparseArray<>();
        // SparseArray keeps one value per key, so a second put for the same id would replace the
        // first entry and not add another.
        irCodes.put(R.id.powerOnOff, parsePattern(powerPatternStr));
        irCodes.put(R.id.mute, parsePattern(muteButtonPatternStr));
        irCodes.put(R.id.buttonAV, parsePattern(avButtonPatternStr));
        irCodes.put(R.id.button1, parsePattern(button1PatternStr));
        irCodes.put(R.id.button2, parsePattern(button2PatternStr));
        irCodes.put(R.id.button3, parsePattern(button3PatternStr));
        irCodes.put(R.id.button4, parsePattern(button4PatternStr));
        irCodes.put(R.id.button5, parsePattern(button5PatternStr));
        irCodes.put(R.id.button6, parsePattern(button6PatternStr));
        irCodes.put(R.id.button7, parsePattern(button7PatternStr));
        irCodes.put(R.id.button8, parsePattern(button8PatternStr));
        irCodes.put(R.id.button9, parsePattern(button9PatternStr));
        irCodes.put(R.id.button0, parsePattern(button0PatternStr));
        irCodes.put(R.id.Ch_list, parsePattern(channelListButtonPatternStr));
        irCodes.put(R.id.volume_UP, parsePattern(volumeUpButtonPatternStr));
        irCodes.put(R.id.volume_DOWN, parsePattern(volumeDownButtonPatternStr));
        irCodes.put(R.id.channel_UP, parsePattern(chUpButtonPatternStr));
        irCodes.put(R.id.channel_DOWN, parsePattern(chDownButtonPatternStr));
        irCodes.put(R.id.menu_full, parsePattern(menuButtonPatternStr));
        irCodes.put(R.id.Ok, parsePattern(okMenuButtonPatternStr));
        irCodes.put(R.id.Ok_left, parsePattern(okLeftButtonPatternStr));
        irCodes.put(R.id.Ok_right, parsePattern(okRightButtonPatternStr));
        irCodes.put(R.id.Ok_Up, parsePattern(okUpButtonPatternStr));
        irCodes.put(R.id.OK_Down, parsePattern(okDownButtonPatternStr));
        // Runs after irCodes is filled and before the view is returned, using getActivity() the
        // same way the feature check above does.
        this.initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into the comma-separated decimal string that sendIrCode
     * expects: a derived frequency first, then each remaining word multiplied by 26.
     */
    protected String parsePattern(String patternStr) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and remove
        // on it would throw UnsupportedOperationException.
        List<String> pattern = new ArrayList<>(Arrays.asList(patternStr.split(" ")));
        // Each removal shifts the list, so every remove(0) takes the next word: the first is
        // discarded, the second becomes the frequency, and the third and fourth are discarded.
        // Input with fewer than four words throws IndexOutOfBoundsException.
        pattern.remove(0);
        int frequency = Integer.parseInt(pattern.remove(0), 16);
        pattern.remove(0);
        pattern.remove(0);
        // Convert the pattern to decimal values
        for (int i = 0; i < pattern.size(); i++) {
            // Each word is read as hex and scaled in place, so the list ends up holding only
            // decimal durations. For example, the word "000A" parses as 10 and becomes "260".
            pattern.set(i, Integer.toString(26 * Integer.parseInt(pattern.get(i), 16)));
        }
        // Inserted at index 0 so that sendIrCode finds the frequency in parts[0]. For example, a
        // frequency word of 100 gives 1000000 / (100 * 0.241246) = 41451.46, truncated to 41451. A
        // frequency word of 0 gives Infinity in double arithmetic, which the int cast turns into
        // Integer.MAX_VALUE.
        pattern.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        // Format the pattern as a string
        String patternStrDec = "";
        for (String value : pattern) {
            // Every value, including the last, is followed by a comma. sendIrCode relies on split
            // discarding the resulting trailing empty field.
            patternStrDec += value + ",";
        }
        return patternStrDec;
    }
    /**
     * Fetches the consumer IR service through getActivity(). onCreateView calls this last, after the code table is
     * filled.
     */
    public void initIrManager() {
        // Stored as returned; sendIrCode uses it only when hasIrBlaster is true and the clicked id
        // has a code.
        this.irManager = (ConsumerIrManager) this.getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Incremented before sending, for every button wired to this listener, whether or not a
        // code exists for it.
        clickCount += 1;
        sendIrCode(view);
        // The seventh click logs one event and resets the count, so clicks 7, 14 and 21 each log
        // exactly once until onCreateView builds a new view.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the local class name of what getActivity() returns, with "_RC" appended.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, this.getActivity().getLocalClassName()+"_RC");
            // Logged under the event name join_group, with GROUP_ID set to a fixed label, through
            // the instance fetched in onCreateView.
            analytics.logEvent("join_group", bundle);

        }
    }

}
