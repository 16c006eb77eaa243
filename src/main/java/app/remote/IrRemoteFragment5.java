/*
 * Turns a phone with an infrared emitter into a TV remote. onCreateView inflates a flipper layout,
 * wires each remote button to this fragment and fills a table mapping button ids to transmit
 * strings, which encodeIrSignal builds from Pronto hex codes. A click goes through onClick to
 * transmitCode, which looks up the string, splits off the carrier frequency and the microsecond
 * pattern, and hands both to ConsumerIrManager. The table, the emitter flag and the IR manager are
 * all set in onCreateView, so clicks depend on it having run. Every seventh click is also reported
 * to Firebase Analytics.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the click listener for every remote button itself, so one onClick serves all of them,
 * and transmitCode tells them apart only by view id.
 */
public class IrRemoteFragment5 extends androidx.fragment.app.Fragment implements View.OnClickListener {




    View rootView;

    ConsumerIrManager irManager;
    FirebaseAnalytics analytics;
    /**
     * Boxed flag set from the package manager in onCreateView; transmitCode unboxes it, so it must
     * be set before any click arrives.
     */
    Boolean hasIrEmitter;


    /**
     * Raw SparseArray keyed by view id, holding the comma-separated strings from encodeIrSignal;
     * transmitCode casts each value back to String.
     */
    SparseArray codesByButton;

    ViewFlipper viewFlipper;
    Button flipperButton;
    /**
     * Clicks since the last analytics event; it runs from 0 to 7 and is reset to 0 in onClick and
     * whenever the view is recreated.
     */
    int clickCount;
    Animation inAnimation;
    Animation outAnimation;

    private void transmitCode(View button) {
        // An id with no entry in the table yields null, and the click then sends nothing, though
        // it still counts toward analytics.
        String irCodes = (String) codesByButton.get(button.getId());
        if (irCodes != null && hasIrEmitter) {
            // String.split drops trailing empty strings, so the trailing comma left by
            // encodeIrSignal adds no empty last token; token 0 is the frequency.
            String[] irCodesArray = irCodes.split(",");
            // One slot fewer than the tokens because the frequency is passed separately; for
            // example "38000,500,500," splits into three tokens and gives the two-entry pattern
            // {500, 500}.
            int[] pattern = new int[irCodesArray.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(irCodesArray[i + 1]);
                Log.d("PATTERN", irCodesArray[i + 1]);
            }
                try {
                // The same frequency and pattern are sent twice back to back; transmit takes the
                // carrier in hertz and alternating on/off durations in microseconds.
                irManager.transmit(Integer.parseInt(irCodesArray[0]), pattern);
                irManager.transmit(Integer.parseInt(irCodesArray[0]), pattern);
                    Log.d("FREQ", irCodesArray[0]);
            } catch ( IllegalArgumentException ex){
                ex.printStackTrace();
            }

        }
    }




    /**
     * Builds everything clicks rely on, namely the emitter flag, the listeners, the code table and
     * finally the IR manager, all before the view is returned and can receive touches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);



        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;


        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Fade animations are loaded from the application context and applied to every page change
        // of the flipper.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showNext moves to the next page and wraps back to the first after the last one,
                // so this single button cycles through all pages.
                viewFlipper.showNext();
            }
        });


        // Checked once per view creation; without the consumer IR feature, transmitCode skips
        // sending even though the buttons stay clickable.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        ((Button)rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.yellow)).setOnClickListener(this);


        // Each entry is encoded once here, so every click only splits and parses an already
        // decimal string instead of redoing the hex conversion.
        codesByButton = new SparseArray<String>();
        codesByButton.put(R.id.powerOnOff, encodeIrSignal("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC5"));
        codesByButton.put(R.id.mute, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        codesByButton.put(R.id.buttonAV, encodeIrSignal("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0040 0040 0CC5"));
        codesByButton.put(R.id.button1, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button2, encodeIrSignal("0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button3, encodeIrSignal("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button4, encodeIrSignal("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button5, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button6, encodeIrSignal("0000 0073 0000 000B 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button7, encodeIrSignal("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.button8, encodeIrSignal("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC5"));
        codesByButton.put(R.id.button9, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC5"));
        codesByButton.put(R.id.button0, encodeIrSignal("0000 0073 0000 000B 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA4"));
        codesByButton.put(R.id.Ch_list, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        codesByButton.put(R.id.volume_UP, encodeIrSignal("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.volume_DOWN, encodeIrSignal("0000 0073 0000 000D 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.channel_UP, encodeIrSignal("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        codesByButton.put(R.id.channel_DOWN, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA4"));
        codesByButton.put(R.id.menu_full, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.Ok, encodeIrSignal("0000 0073 0000 000D 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.Ok_left, encodeIrSignal("0000 0073 0000 000D 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.Ok_right, encodeIrSignal("0000 0073 0000 000C 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.Ok_Up, encodeIrSignal("0000 0073 0000 000C 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));
        codesByButton.put(R.id.OK_Down, encodeIrSignal("0000 0073 0000 000D 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA4"));


        // Called last; transmitCode reads irManager only after hasIrEmitter is true, and clicks
        // cannot arrive before this view is returned.
        initIrManager();

        return rootView;
    }




    /**
     * Only defers to the superclass; the fields keep their references until the next onCreateView
     * assigns them again.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String encodeIrSignal(String irCode) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // removes below would throw on it.
        List<String> patternList = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        patternList.remove(0);
        // Dividing the constant by the second word's scaled value gives the carrier in hertz,
        // truncated by the int cast; for example word 0x64 = 100 gives 1E06 / 24.1246, about
        // 41451.3, stored as 41451.
        int frequency = (int) (1E06 / (Integer.parseInt(patternList.remove(0), 16) * 0.241246));
        // The third and fourth words are discarded without being read, so all remaining words are
        // taken as durations, however many there are.
        patternList.remove(0);
        patternList.remove(0);
        // With the four header words gone, index 0 is the first duration, and each word is
        // replaced in place using the truncated frequency from above.
        for (int i = 0; i < patternList.size(); i++) {
            // Each duration word is multiplied by the carrier period in microseconds. For
            // example, 0x10 = 16 at a period of 26 µs becomes 416.
            patternList.set(i, Integer.toString((int) Math.round(Integer.parseInt(patternList.get(i), 16) * 1E06 / frequency)));
        }
        // The frequency goes in front, so the string reads frequency first and then durations,
        // which is how transmitCode splits it.
        patternList.add(0, Integer.toString(frequency));
        // Every item, the last included, is followed by a comma; for frequency 41451 and durations
        // 500 and 250 the result is "41451,500,250,".
        String pattern = "";
        for (String patternItem:patternList) {
            pattern += patternItem + ",";
        }
        return pattern;
    }




    /**
     * Looks the service up through the activity, so it needs the fragment to be attached;
     * onCreateView calls it once per view.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    @Override
    public void onClick(View button) {
        // Incremented before sending, so a click counts even when nothing is transmitted or the
        // transmit fails.
        clickCount += 1;
        transmitCode(button);

        // Report to analytics once every seven button clicks.
        if (clickCount == 7) {
            // Reset before logging so the next event comes after seven more clicks; for example
            // clicks 7, 14 and 21 each log once.
            clickCount = 0;
            Bundle bundleCheckout = new Bundle();
            bundleCheckout.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package, with "_RC"
            // appended.
            bundleCheckout.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundleCheckout);
        }

    }


}
