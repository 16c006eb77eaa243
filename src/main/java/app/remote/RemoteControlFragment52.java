/*
 * Turns a fragment into a paged TV remote whose buttons send infrared patterns through the
 * platform ConsumerIrManager. onCreateView inflates the layout, sets up the fade-animated
 * ViewFlipper, checks for the IR hardware feature, and registers this fragment as click listener
 * for every remote button. It then fills irCodes with one converted pattern per button id and
 * fetches the IR service. Every click sends the pattern for that view id, so clicks depend on the
 * state set up in onCreateView. A shared counter logs one analytics event per seven clicks.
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

public class RemoteControlFragment52 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    View rootView;
    ConsumerIrManager irManager;
    /**
     * Boxed flag set from the package manager in onCreateView; sendIrCode unboxes it, so it must
     * be set before any click arrives.
     */
    Boolean hasIrBlaster;
    /**
     * Raw map from view id to a pattern string of the form "frequency,duration,duration,...,"
     * produced by buildIrPattern.
     */
    SparseArray irCodes;

    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was last created; onClick resets it after every
     * seventh click.
     */
    int clickCount;

    /**
     * Looks up the click's view id; ids with no stored pattern, or a device without the IR
     * feature, send nothing.
     */
    private void sendIrCode(View v) {
        String pattern = (String) irCodes.get(v.getId());
        if (pattern != null && hasIrBlaster) {
            // The stored string ends with a comma, but String.split drops trailing empty strings,
            // so every element here is a number.
            String[] splitPattern = pattern.split(",");
            // One slot fewer than the split result, because element 0 is the carrier frequency and
            // only the rest are durations.
            int[] ints = new int[splitPattern.length - 1];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = Integer.parseInt(splitPattern[i + 1]);
                Log.d("PATTERN", splitPattern[i + 1]);
            }
            try {
                // The same frequency and durations are transmitted twice in a row.
                irManager.transmit(Integer.parseInt(splitPattern[0]), ints);
                irManager.transmit(Integer.parseInt(splitPattern[0]), ints);
                Log.d("FREQ", splitPattern[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = paramLayoutInflater.inflate(R.layout.view_flipper, paramViewGroup, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here means a recreated view starts counting toward the next analytics event
        // from zero.
        clickCount = 0;

        //Initialization for ViewFlipper function
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded once and reused by the flipper for every page change.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // set the animation type to ViewFlipper
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        //add Onclick function
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Only the hardware feature is checked; irManager is fetched separately by initIrManager
        // at the end of this method.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        //add Onclick function on each button
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // A fresh map on each view creation; every button registered above has an entry below.
        irCodes = new SparseArray<>();

        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0022 0044 0A40"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 000A 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0044 0044 0A40"));


        // Runs after the map is filled and before the view is returned, so both are ready when the
        // first click can happen.
        initIrManager();
        return rootView;
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...," form
    protected String buildIrPattern(String pattern) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList cannot remove
        // elements.
        List<String> inputList = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // Each remove(0) shifts the list, so these four calls consume the first four tokens: token
        // 0 is dropped, token 1 is read as the hex frequency word, and tokens 2 and 3 are dropped.
        inputList.remove(0);
        int frequency = Integer.parseInt(inputList.remove(0), 16);
        inputList.remove(0);
        inputList.remove(0);
        // Every remaining token is read as hex and multiplied by 26, e.g. "0010" is 16, giving
        // "416".
        for (int i = 0; i < inputList.size(); i++) {
            inputList.set(i, Integer.toString(Integer.parseInt(inputList.get(i), 16) * 26));
        }
        // Inserted only after the loop so the frequency is not multiplied by 26. A word of "0064"
        // (100) gives 1000000 / (100 * 0.241246) = 41451.46, truncated to 41451; so "0000 0064
        // 0001 0000 0010 0020" becomes "41451,416,832,".
        inputList.add(0, Integer.toString((int) (1000000.0D / (frequency * 0.241246D))));
        // Each value is followed by a comma, including the last, which sendIrCode's split ignores.
        String returnString = "";
        Iterator<String> it = inputList.iterator();
        while (it.hasNext()) {
            String stringCode = it.next();
            returnString = returnString + stringCode + ",";
        }

        return returnString;
    }

    public void initIrManager() {
        // Looks up the service through the hosting activity, so this must run while the fragment
        // is attached.
        irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, so clicks on devices without IR or on unmapped ids still count.
        clickCount++;
        switch (v.getId()) {
            // With only a default branch, every click goes straight to sendIrCode.
            default:
                sendIrCode(v);
        }

        // Fires on the seventh click and resets, so an event is logged once per seven clicks, e.g.
        // after clicks 7, 14 and 21.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID,"Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended.
            bundle.putString("item_id",getActivity().getLocalClassName()+"_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
