/*
 * Shows a TV remote layout whose buttons send infrared frames through the device's consumer IR
 * service, plus a flip button that cycles the layout's extra panels. onCreateView inflates the
 * layout and records whether the device reports an IR emitter. It then makes this fragment the
 * click listener of 29 remote buttons and fills irCodes by turning each button's hex code, through
 * parseIrCode, into a comma-separated string of frequency and durations. A click goes through
 * onClick, which hands the view to transmitButtonCode to look up that string, split it into a
 * carrier frequency and an int pattern, and send it; onClick also counts the click for analytics.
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

public class RemoteControlFragment98 extends Fragment implements View.OnClickListener {
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    /**
     * Set once in onCreateView from the package manager's consumer IR feature flag; when false,
     * presses are still counted but nothing is sent.
     */
    Boolean hasIrEmitter;

    FirebaseAnalytics analytics;
    /**
     * Fetched by initIrManager as the last step of onCreateView, so it stays null until the view
     * has been built.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, with each value a String from parseIrCode, so every
     * read needs a cast.
     */
    SparseArray irCodes;
    /**
     * Clicks since the last analytics event; onClick keeps it between 0 and 6 after each call.
     */
    int clickCount;

    //transmit signal in button click;
    private void transmitButtonCode(View view) {
        // An id with no entry gives null, and the press then does nothing beyond the count kept in
        // onClick.
        String irString = (String) irCodes.get(view.getId());
        if (irString != null) {
            // Unboxing this Boolean throws if it is still null. onCreateView sets it before any button
            // listener is registered.
            if (hasIrEmitter) {
                // String.split drops trailing empty strings, so the trailing comma from
                // parseIrCode adds no element: "36044,887,887," splits into three parts, a
                // frequency and a two-entry pattern.
                String freqAndPatternArray[] = irString.split(",");
                // The pattern takes every part after the first, so its length is one less than the
                // number of parts.
                int pattern[] = new int[freqAndPatternArray.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    pattern[i] = Integer.parseInt(freqAndPatternArray[i + 1]);
                    Log.d("PATTERN", freqAndPatternArray[i + 1]);
                }
                // Integer.parseInt throws NumberFormatException, a subclass of
                // IllegalArgumentException, so a bad frequency part is caught here as well as any
                // IllegalArgumentException from transmit.
                try {
                    // The same frequency and pattern go out twice back to back, so each press
                    // emits the frame two times.
                    irManager.transmit(Integer.parseInt(freqAndPatternArray[0]), pattern);
                    irManager.transmit(Integer.parseInt(freqAndPatternArray[0]), pattern);
                    Log.d("FREQ", freqAndPatternArray[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        //analytics
        this.analytics = FirebaseAnalytics.getInstance(super.getContext());
        // Each new view starts the analytics count from zero, even if clicks were pending from an
        // earlier view.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        //animation of button flipper
        inAnimation = AnimationUtils.loadAnimation(super.getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(super.getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // ViewFlipper.showNext wraps from the last child back to the first, so repeated presses
        // cycle through the panels without end.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        Context context = getActivity().getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        // Read before any remote button gets its listener.
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

//     Power, mute and AV buttons
        Button mute = (Button) rootView.findViewById(R.id.mute);
        // All 29 buttons share this fragment as their listener, so onClick tells them apart only
        // through the view id that transmitButtonCode looks up.
        mute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
//        0-9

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

        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button chlist = (Button) rootView.findViewById(R.id.Ch_list);
        chlist.setOnClickListener(this);
        //        up down
        Button OKUP = (Button) rootView.findViewById(R.id.Ok_Up);
        OKUP.setOnClickListener(this);
        Button volumeup = (Button) rootView.findViewById(R.id.volume_UP);
        volumeup.setOnClickListener(this);
        Button channeup = (Button) rootView.findViewById(R.id.channel_UP);
        channeup.setOnClickListener(this);
        Button OKLeft = (Button) rootView.findViewById(R.id.Ok_left);
        OKLeft.setOnClickListener(this);
        Button OK = (Button) rootView.findViewById(R.id.Ok);
        OK.setOnClickListener(this);
        Button OKRight = (Button) rootView.findViewById(R.id.Ok_right);
        OKRight.setOnClickListener(this);
        Button volumeDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);
        Button channelDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);
        Button OKDown = (Button) rootView.findViewById(R.id.OK_Down);
        OKDown.setOnClickListener(this);

        Button menufull = (Button) rootView.findViewById(R.id.menu_full);
        menufull.setOnClickListener(this);
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Rebuilt on each onCreateView; every id registered above has an entry here, so the null
        // check in transmitButtonCode only matters for an id given a listener without a code.
        irCodes = new SparseArray();

        // Each code is converted once here rather than on each press; words must be separated by
        // single spaces, since parseIrCode splits on exactly one space.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 09b7"));
        irCodes.put(R.id.mute, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 09b7"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 09b7"));
        irCodes.put(R.id.button1, parseIrCode("0000 0073 000D 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.button2, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 09b7"));
        irCodes.put(R.id.button3, parseIrCode("0000 0073 000D 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09b7"));
        irCodes.put(R.id.button4, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 09b7"));
        irCodes.put(R.id.button5, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 09b7"));
        irCodes.put(R.id.button6, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 09b7"));
        irCodes.put(R.id.button7, parseIrCode("0000 0073 000D 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.button8, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.button9, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.button0, parseIrCode("0000 0073 000D 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.index, parseIrCode("0000 0073 000D 0000 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 0073 000D 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 09b7"));
        irCodes.put(R.id.Ok, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 09b7"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 09b7"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.red, parseIrCode("0000 0073 000C 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.green, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 09B7"));
        irCodes.put(R.id.blue, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.yellow, parseIrCode("0000 0073 000B 0000 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 09B7"));

        // Runs after the table is filled and before the view is returned, so the manager is in
        // place before any button can be pressed.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class; the view, button and table fields keep their references
        // until the next onCreateView replaces them.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..."
    protected String parseIrCode(String irCode) {
        // The result always ends with a trailing comma, e.g. "36044,887,887,1775,...,68997,".
        String freqAndPatternString = "";
        int freq;

        // Arrays.asList returns a fixed-size list, so copying it into an ArrayList is what lets
        // the remove and add calls below work.
        List<String> irCodeArray = new ArrayList(Arrays.asList(irCode.split(" ")));
        // The first word is discarded, the second is read as the hex frequency word, and the third
        // and fourth are discarded too, so whatever they hold is never compared with how many
        // words remain.
        irCodeArray.remove(0);
        // The word is read in base 16 and becomes the scale used for every remaining word and for
        // the frequency computed after the loop.
        freq = Integer.parseInt(irCodeArray.remove(0), 16);
        irCodeArray.remove(0);
        irCodeArray.remove(0);
        // Radix-16 parsing accepts both cases, so the "09b7" and "09B7" spellings in the table
        // decode alike. Each word is scaled by the period derived from freq, freq * 0.241246.
        // For example, with 0073, 0020 gives 32 * 27.743 = 887 and 09b7 gives 2487 * 27.743 = 68997.
        for (int i = 0; i < irCodeArray.size(); i++) {
            // The cast truncates rather than rounds, so each duration is the whole part of the
            // scaled product.
            irCodeArray.set(i, String.valueOf((int) (Integer.parseInt(irCodeArray.get(i), 16) * freq * 0.241246)));
        }
        // The frequency is inserted only after the loop, so it is not scaled. For 0073
        // (115): 1000000 / (115 * 0.241246) = 36044 after truncation.
        irCodeArray.add(0, String.valueOf((int) (1000000 / ((double) freq * 0.241246))));
        // A comma follows every value, the last included, which yields the trailing comma that
        // transmitButtonCode's split then ignores.
        for (String aString : irCodeArray) {
            freqAndPatternString += aString + ",";
        }
        // A code with only the four leading words would give just the frequency and a comma, which
        // transmitButtonCode turns into an empty pattern.
        return freqAndPatternString;
    }

    public void initIrManager() {
        // Uses the hosting activity's system services, so it needs the fragment to be attached,
        // which holds when onCreateView calls it.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Counted before transmitting, so presses on a device without an IR emitter still move the
        // count toward an event.
        clickCount++;
        transmitButtonCode(v);
        // Counts clicks across every button that shares this listener. Each seventh click logs one
        // "join_group" event and restarts the count. onCreateView also resets the count each time it builds
        // the view.
        if (clickCount == 7) {
            clickCount = 0;
            // The event carries two string parameters: a fixed group id and an item id built from
            // the host activity.
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the hosting activity's class name without the package
            // prefix, and "_RC" is appended to it.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }
}
