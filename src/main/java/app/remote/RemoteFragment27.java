/*
 * A TV remote screen. onCreateView inflates a flipping layout of IR buttons, makes the fragment
 * the click listener for each one, and fills irCodes with one pattern string per button id, built
 * by buildPattern from Pronto hex text. A tap goes through onClick to sendIrCode. That method
 * looks up the tapped view's id, splits the string into a carrier frequency and durations, and
 * hands them to ConsumerIrManager, but only when the device reports the consumer IR feature.
 * onClick also counts taps and logs one Firebase Analytics event per seven. irCodes, hasIrEmitter
 * and irManager are all set in onCreateView, so the click path depends on it having run first.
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
 * Shared click listener for every remote button. The flip button has its own anonymous listener
 * instead, so it neither sends IR nor counts toward analytics.
 */
public class RemoteFragment27 extends Fragment implements View.OnClickListener {

    /**
     * Keyed by view id. Each value is the comma-separated string from buildPattern, frequency
     * first. The map is a raw type, so sendIrCode casts what it gets back.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that stays null until onCreateView stores the feature check.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Taps since the last analytics event. It runs from 0 to 6 between events and is reset to 0
     * each time the view is created.
     */
    int clickCount;


    /**
     * Does nothing when the id is missing from irCodes or hasIrEmitter is false, so a device
     * without IR just ignores taps.
     */
    private void sendIrCode(View view) {
        String irSignal, irSignalSplit[];

        irSignal = (String) irCodes.get(view.getId());

        // Views with no entry in irCodes send nothing. hasIrEmitter is set in onCreateView before the
        // buttons can be tapped, so unboxing it here does not meet null.
        if (irSignal != null && hasIrEmitter) {
            //transmit with phone's ir emitter

            irSignalSplit = irSignal.split(",");
            // Field 0 holds the frequency, so the pattern has one entry fewer than the split. For
            // powerOnOff the string has 23 fields, giving 22 durations.
            int[] pattern = new int[irSignalSplit.length - 1];
            for (int inti = 0; inti < pattern.length; inti++) {
                // Parsed outside the try below, so a malformed duration throws out of onClick
                // instead of being caught.
                pattern[inti] = Integer.parseInt(irSignalSplit[inti + 1]);
                Log.d("PATTERN", irSignalSplit[inti + 1]);
            }
            try {
                // The same frequency and pattern are transmitted twice in a row. The catch covers
                // IllegalArgumentException from these calls, which includes a
                // NumberFormatException from parsing the frequency.
                irManager.transmit(Integer.parseInt(irSignalSplit[0]), pattern);
                irManager.transmit(Integer.parseInt(irSignalSplit[0]), pattern);
                Log.d("FREQ", irSignalSplit[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);



        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fades come from the platform's built-in animation resources. Setting them on the
        // flipper makes each showNext cross-fade between pages.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next child page, and ViewFlipper wraps back to the first after the
                // last.
                viewFlipper.showNext();
            }
        });

        //check if device has Ir emitter...results store in a boolean
        hasIrEmitter = getActivity().
                getApplicationContext().
                getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


        //Set click listeners on all ir buttons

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

        //Store ir signals by button id
        irCodes = new SparseArray();

        // Every button given a listener above has exactly one entry here, 29 in all, so a tap on
        // any of them finds a pattern. buildPattern runs once per code when the view is created,
        // not on each tap.
        irCodes.put(R.id.powerOnOff, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 09B7"));
        irCodes.put(R.id.mute, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 09B7"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 0073 000D 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.button1, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.button2, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.button3, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.button4, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.button5, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.button6, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.button7, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.button8, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.button9, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.button0, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.index, buildPattern("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.Ch_list, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0040 09B7"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 09B7"));
        irCodes.put(R.id.menu_full, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.Ok, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 09B7"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 09B7"));
        irCodes.put(R.id.red, buildPattern("0000 0073 000C 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 09B7"));
        irCodes.put(R.id.green, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 09B7"));
        irCodes.put(R.id.blue, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 09B7"));
        irCodes.put(R.id.yellow, buildPattern("0000 0073 000B 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 09B7"));

        // Runs after the maps and listeners are set. sendIrCode only touches irManager when the
        // feature flag above is true.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to super. The fields keep their references to the old views until the
        // next onCreateView replaces them.
        super.onDestroyView();
    }

    /**
     * The result ends with a comma, e.g. "36044,887,887,...,68997,". String.split drops the
     * trailing empty field, so sendIrCode sees the frequency followed by exactly the durations. A
     * word that is not hex throws NumberFormatException out of onCreateView.
     */
    protected String buildPattern(String pronto) {   //Converts a Pronto hex code to "frequency,duration,duration,..."
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, whose remove
        // calls below would throw UnsupportedOperationException.
        List irPronto = new ArrayList(Arrays.asList(pronto.split(" ")));
        String irPattern = "";
        // The first header word is dropped without being read.
        irPronto.remove(0);
        //Pronto time unit
        double irTiming = 0.241246;
        // The second word is parsed as hex. With 0x0073 = 115, the unit is 115 * 0.241246 ≈
        // 27.743, and 1,000,000 / 27.743 truncates to the 36044 placed first in the result.
        int irFreq = Integer.parseInt((String) irPronto.remove(0), 16);

        int irFreqPeriod = (int) ((1000000 / (irFreq * irTiming)));

        // The third and fourth header words are discarded unread. The durations are simply all
        // remaining words, and their count is not compared with the header.
        irPronto.remove(0);
        irPronto.remove(0);
        for (int i = 0; i < irPronto.size(); i++) {
            int pointTime = Integer.parseInt((String) irPronto.get(i), 16);
            // Each duration is its count times the carrier period, irFreq * irTiming. For example,
            // with 0x0073, 0x0020 gives 887, 0x0040 gives 1775 and 0x09B7 gives 68997.
            // ConsumerIrManager reads these values as microseconds.
            int pulseWidth = (int) (pointTime * irFreq * irTiming);
            // Replaces each hex word in place, so after the loop the list holds only decimal
            // durations.
            irPronto.set(i, Integer.toString(pulseWidth));
        }
        // The frequency goes in front so that sendIrCode reads it from split index 0.
        irPronto.add(0, Integer.toString(irFreqPeriod));

        // Every value, the last included, is followed by a comma.
        for (Object val : irPronto) {
            irPattern += (String) val;
            irPattern += ",";
        }
        return irPattern;
    }

    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The tap is counted before sending, whether or not a pattern was found or an emitter
        // exists.
        clickCount++;
        sendIrCode(v);
        // Every seventh tap resets the count and logs one JOIN_GROUP event. The event carries a
        // fixed group id and the host activity's class name plus "_RC".
        if (clickCount == 7){
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID,"Remote_Button_Clicks");
            // getActivity is used without a null check, which relies on the fragment being
            // attached while its buttons receive taps.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,getActivity().getLocalClassName()+"_RC");

            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP ,bundle);

        }
    }
}
