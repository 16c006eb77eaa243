/*
 * Shows a remote-control screen inside a ViewFlipper and, on devices that report the consumer-IR
 * feature, turns each button tap into an infrared transmission. onCreateView inflates the layout
 * and wires the page-flip button. It then registers this fragment as the click listener on the
 * remote buttons, fills irCodes by running each hex code through encodeIrCode, and finally fetches
 * the ConsumerIrManager. A tap goes from onClick to sendIrCode, which looks up the tapped view's
 * id, splits the stored comma string into a frequency and a duration pattern, and passes both to
 * the IR service. onClick also counts taps and logs one Firebase Analytics event per seven taps.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment114 extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * Holds the pages of the remote layout; the flip button advances it, and the fade animations
     * loaded in onCreateView play on each change.
     */
    ViewFlipper viewFlipper;
    Button flipperButton;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Counts taps since the last analytics event. onClick resets it to 0 when it reaches 7, and
     * onCreateView also sets it back to 0, so a partial count is dropped when the view is
     * recreated.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    ConsumerIrManager consumerIrManager;
    /**
     * Set from the package manager in onCreateView before any listener can fire; sendIrCode
     * unboxes it as the second condition for every transmission.
     */
    Boolean hasIrBlaster;

    /**
     * Raw map from a button's view id to the string built by encodeIrCode, such as
     * "259071,52,78,". An id with no entry yields null, which sendIrCode treats as nothing to
     * send.
     */
    SparseArray irCodes;

    /**
     * Called on every remote tap from onClick. It transmits only when the tapped view has an entry
     * and the device has an IR emitter, and otherwise returns silently. Ch_list is one such view:
     * it is registered but has no entry.
     */
    private void sendIrCode(View v) {
        // The cast relies on every value put into irCodes being a String, which holds for all the
        // entries made in onCreateView.
        String irCodeString = (String) irCodes.get(v.getId());
        // The null check comes first, so a view without a code returns before hasIrBlaster is
        // read.
        if (irCodeString != null && hasIrBlaster) {
            // String.split drops trailing empty strings, so the trailing comma left by
            // encodeIrCode adds no empty token: "259071,52,78," becomes three tokens.
            String[] irCodeStringSeparated = irCodeString.split("," );
            // Token 0 is the frequency, so the pattern holds every token after it. The three-token
            // example gives the two-entry pattern {52, 78}, read with the i + 1 offset below.
            int[] pattern = new int[irCodeStringSeparated.length - 1];
            for (int i = 0; i < pattern.length; ++i) {
                pattern[i] = Integer.parseInt(irCodeStringSeparated[i + 1]);
                Log.d("PATTERN", "" + irCodeStringSeparated[i + 1]);
            }
            //IR transmission
            try {
                // The frequency is parsed inside the try, and NumberFormatException is a subclass
                // of IllegalArgumentException, so a malformed frequency is caught here too.
                // Malformed pattern tokens parsed in the loop above are outside the try and are
                // not caught.
                consumerIrManager.transmit(Integer.parseInt(irCodeStringSeparated[0]), pattern);
                Log.d("FREQ", irCodeStringSeparated[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Builds the view and all shared state in a fixed order: layout, flipper, IR feature flag,
     * click listeners, code map, then the IR service. sendIrCode needs the map, the flag and the
     * manager, and all three are set before this method returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);


        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // load the animation
        fadeInAnimation =  AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        // set the animation type's to ViewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        // Setting the in and out animations once here makes every later showNext fade between
        // pages.
        viewFlipper.setOutAnimation(fadeOutAnimation);



        // listener to the next button
        flipperButton.setOnClickListener(new View.OnClickListener() {
            // The flip button has its own listener instead of this fragment, so page changes
            // neither count toward clickCount nor send any IR code. ViewFlipper.showNext wraps
            // from the last page back to the first.
            @Override
            public void onClick(View view) {
                // next screen
                viewFlipper.showNext();
            }
        });


        // Read once per view creation. On a device without the feature, every remote button still
        // reaches onClick, but sendIrCode transmits nothing.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Every remote button shares this fragment as its listener, and onClick tells them apart
        // only by the view id used as the irCodes key. A new button therefore needs both a
        // setOnClickListener call and a map entry under the same id.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button AV = (Button) rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);
        Button zero = (Button) rootView.findViewById(R.id.button0);
        zero.setOnClickListener(this);
        Button one = (Button) rootView.findViewById(R.id.button1);
        one.setOnClickListener(this);
        Button two = (Button) rootView.findViewById(R.id.button2);
        two.setOnClickListener(this);
        Button three = (Button) rootView.findViewById(R.id.button3);
        three.setOnClickListener(this);
        Button four = (Button) rootView.findViewById(R.id.button4);
        four.setOnClickListener(this);
        Button five = (Button) rootView.findViewById(R.id.button5);
        five.setOnClickListener(this);
        Button six = (Button) rootView.findViewById(R.id.button6);
        six.setOnClickListener(this);
        Button seven = (Button) rootView.findViewById(R.id.button7);
        seven.setOnClickListener(this);
        Button eight = (Button) rootView.findViewById(R.id.button8);
        eight.setOnClickListener(this);
        Button nine = (Button) rootView.findViewById(R.id.button9);
        nine.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        // Ch_list is wired like the other buttons but gets no entry in irCodes, so its taps only
        // advance clickCount.
        Button ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);
        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);
        Button channel_up= (Button) rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok = (Button)rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right= (Button) rootView.findViewById(R.id.Ok_right);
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
        // The map is filled after the listeners are attached. Clicks are delivered on the main
        // thread, which stays busy in onCreateView until it returns, so the map is complete before the first
        // click is handled.
        irCodes = new SparseArray();
        // Each value is converted once, here, so a tap only splits and parses a ready-made string.
        // SparseArray.put replaces an existing key, so the same id put twice would keep only the
        // later value.
        irCodes.put(R.id.powerOnOff, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.mute, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.buttonAV, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button1, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.button2, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button3, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button4, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.button5, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button6, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button7, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.button8, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button9, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.button0, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.index, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.volume_UP, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.volume_DOWN, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.channel_UP, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.channel_DOWN, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.menu_full, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        // Parsed by the same rules as the other entries. The second word becomes the frequency and
        // everything after the fourth word becomes the pattern, however many words follow.
        irCodes.put(R.id.Ok, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 05FD 0156 0055 0015 0E4F"));
        irCodes.put(R.id.Ok_left, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.Ok_right, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.Ok_Up, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.OK_Down, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.red, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.green, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0689"));
        irCodes.put(R.id.blue, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        irCodes.put(R.id.yellow, encodeIrCode("0000 006D 0000 0022 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0689"));
        // Fetched last, but still before the view is returned and can be tapped, so
        // consumerIrManager is set by the time sendIrCode uses it.
        initIrManager();

        return rootView;
    }

    /**
     * Only delegates to the superclass; the fields set in onCreateView keep their values until the
     * next onCreateView reassigns them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into "frequency,duration,duration,...," for sendIrCode.
     * Words must be separated by single spaces and be valid hex. A code with fewer than four words
     * throws IndexOutOfBoundsException from remove(0), and a malformed word throws
     * NumberFormatException; both propagate out of onCreateView.
     */
    protected String encodeIrCode(String irCode) {
        // Built up by string concatenation in the join loop below; a comma follows each item,
        // including the last.
        String irCodeEncoded = "";
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
        // reject the remove and add calls below.
        List<String> irCodeList = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        // Each remove(0) shifts the remaining words left, so each later remove takes the new first
        // word; after four removes only duration words remain.
        irCodeList.remove(0); //Start
        //Get frequency value
        int irFreqValue = Integer.parseInt(irCodeList.remove(0), 16); //Get frequency code
        // The third and fourth words are dropped unread, whatever they contain.
        irCodeList.remove(0); //Skip the next two header values
        irCodeList.remove(0);

        //Convert each hex duration
        for (int i = 0; i < irCodeList.size(); i++) {
            // Each duration word is read as hex and multiplied by 26, so for the input "0000 0010
            // 0000 0001 0002 0003" the words 0002 and 0003 become 52 and 78. The frequency
            // prepended next comes from the second word: 0010 is 16, 1000 * 1000 / (16 * 0.241246)
            // is about 259071.65, and the int cast truncates it to 259071. A frequency word of
            // 0000 divides by zero in double arithmetic, giving Infinity, which the cast turns
            // into Integer.MAX_VALUE.
            irCodeList.set(i, Integer.toString(Integer.parseInt(irCodeList.get(i), 16) * 26));
        }

        //Prepend the carrier frequency
        irCodeList.add(0, Integer.toString((int) (1000 * 1000 / (irFreqValue * 0.241246))));

        //Join it together and separate by comma
        for (Iterator<String> i = irCodeList.iterator(); i.hasNext(); ) {
            String item = i.next();
            // The example list joins to "259071,52,78,"; split in sendIrCode discards the trailing
            // comma.
            irCodeEncoded += item + ",";
        }
        return irCodeEncoded;
    }

    /**
     * Asks the hosting activity for the service, so it must run while the fragment is attached;
     * onCreateView calls it as its last setup step.
     */
    public void initIrManager(){
        consumerIrManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for all the remote buttons registered in onCreateView.
     */
    @Override
    public void onClick(View v) {
        // Counted before sending, so taps on buttons without a code, or on a device without an IR
        // emitter, still count toward the next event.
        clickCount++;
        //IR
        sendIrCode(v);
        // Fires on every seventh tap: taps 1 to 6 only raise the counter, tap 7 logs one event and
        // resets it to 0, and tap 14 logs the next.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the hosting activity's class name with "_RC", giving one item id
            // per host activity class.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }
}
