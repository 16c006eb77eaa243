/*
 * Inflates a flipper layout of remote keys, builds a map from each key's view id to a
 * comma-separated IR pattern string, and on a key press turns that string back into a carrier
 * frequency and an int array of durations and transmits it through ConsumerIrManager. onCreateView
 * must run first: it sets hasIrBlaster, fills codeMap and obtains irManager, all of which the
 * click path reads. buildPattern converts each space-separated hex string into
 * "frequency,d1,d2,...," and sendPattern parses that back. Every key press also advances a counter
 * that logs an analytics event on each seventh press.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteFragment32 extends Fragment implements View.OnClickListener {
    /**
     * Obtained in initIrManager from the activity's system service and used for both transmit
     * calls in sendPattern.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed, and unboxed in sendPattern, so it has to be set in onCreateView before any key can be pressed.
     */
    Boolean hasIrBlaster;
    /**
     * Raw SparseArray keyed by view id, holding the String that buildPattern returned for that
     * key; ids with no entry, such as index and Ch_list, come back as null in sendPattern and send
     * nothing.
     */
    SparseArray codeMap;
    View rootView;
    Button flipButton;
    ViewFlipper flipper;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * Counts key presses handled by onClick since the last analytics event; reset to 0 in
     * onCreateView and after each seventh press.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset here so a recreated view starts a fresh run of seven presses.
        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);
        flipper = rootView.findViewById(R.id.viewflipper);
        // Both fade animations come from the platform's built-in resources, loaded with the
        // application context, and apply to every flip of the ViewFlipper.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        flipper.setInAnimation(fadeInAnimation);
        flipper.setOutAnimation(fadeOutAnimation);
        // The flip button gets its own listener rather than this fragment, so flipping pages
        // neither sends IR nor counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.showNext();
            }
        });

        // Checks the consumer IR feature by its string name; on a device without it, key presses
        // still count toward analytics but sendPattern transmits nothing.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // Every key is routed to this fragment's onClick, which looks the pressed view's id up in
        // codeMap, so a key without a codeMap entry is clickable but silent.
        rootView.findViewById(R.id.mute).setOnClickListener(this);
        rootView.findViewById(R.id.powerOnOff).setOnClickListener(this);
        rootView.findViewById(R.id.buttonAV).setOnClickListener(this);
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
        rootView.findViewById(R.id.index).setOnClickListener(this);
        rootView.findViewById(R.id.Ch_list).setOnClickListener(this);
        rootView.findViewById(R.id.Ok_Up).setOnClickListener(this);
        rootView.findViewById(R.id.volume_UP).setOnClickListener(this);
        rootView.findViewById(R.id.channel_UP).setOnClickListener(this);
        rootView.findViewById(R.id.Ok_left).setOnClickListener(this);
        rootView.findViewById(R.id.Ok).setOnClickListener(this);
        rootView.findViewById(R.id.Ok_right).setOnClickListener(this);
        rootView.findViewById(R.id.volume_DOWN).setOnClickListener(this);
        rootView.findViewById(R.id.channel_DOWN).setOnClickListener(this);
        rootView.findViewById(R.id.OK_Down).setOnClickListener(this);
        rootView.findViewById(R.id.menu_full).setOnClickListener(this);
        rootView.findViewById(R.id.red).setOnClickListener(this);
        rootView.findViewById(R.id.green).setOnClickListener(this);
        rootView.findViewById(R.id.blue).setOnClickListener(this);
        rootView.findViewById(R.id.yellow).setOnClickListener(this);


        // Rebuilt on each onCreateView, so every pattern is converted once here rather than on
        // each press. All of these strings share the same first four words, so every key ends up
        // with the same frequency value at index 0.
        codeMap = new SparseArray();
        codeMap.put(R.id.powerOnOff, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.mute, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.buttonAV, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button1,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button2,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button3,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button4,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button5,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button6,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button7,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button8,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button9,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.button0,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.volume_UP,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.volume_DOWN,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.channel_UP,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.channel_DOWN,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.menu_full,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.Ok,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.Ok_left,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.Ok_right,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.Ok_Up,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.OK_Down,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.red,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.green,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.blue,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        codeMap.put(R.id.yellow,buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));

        // Called last; clicks can only arrive once the returned view is shown, by which time
        // irManager is set.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
    /**
     * Returns a comma-separated decimal string whose first value is a frequency and the rest
     * durations, each value followed by a comma. Worked trace for the strings above: 0x7F = 127,
     * 127 * 0.241246 ≈ 30.638, so the frequency is 1E06 / 30.638 ≈ 32638.9, which the int cast
     * truncates to 32638, while durations are rounded, e.g. the last word 0x030F = 783 gives
     * round(783 * 30.638) = 23990.
     */
    protected String buildPattern(String irData){
        List<String> splitWrapper;
        // Splits on single spaces. The words are copied into an ArrayList because Arrays.asList is
        // fixed-size and the remove calls below would throw UnsupportedOperationException; a word
        // that is not hex makes the parseInt calls throw NumberFormatException.
        splitWrapper =  new ArrayList<>(Arrays.asList( irData.split("\\ ")));

        //parse data
        splitWrapper.remove(0);
        // Once the first word is dropped, the second sits at index 0; it is parsed as hex and used
        // both as the multiplier for every duration and to derive the frequency prepended
        // afterwards.
        int frequency = Integer.parseInt(splitWrapper.remove(0), 16);
        // The third and fourth words are discarded unread, so a string with fewer than four words
        // throws IndexOutOfBoundsException here.
        splitWrapper.remove(0);
        splitWrapper.remove(0);

        //parse the rest, convert to timing
        for(int i=0; i<splitWrapper.size(); i++){
            // Each duration is the hex value times the carrier cycle length in microseconds, e.g. "000A" with word 007F → 10 * 30.64 = 306.
            splitWrapper.set(i, Integer.toString((int) Math.round(Integer.parseInt(splitWrapper.get(i), 16) * frequency * 0.241246)));
        }

        //add frequency, we need it first
        splitWrapper.add(0, Integer.toString((int)(1E06/(frequency*0.241246))));

        //form pattern string
        String joined = "";
        // Every value, the last included, is followed by a comma; split(",") in sendPattern drops
        // the trailing empty piece, so the array length equals the number of values.
        Iterator<String> i = splitWrapper.iterator();
        while(i.hasNext()){
            String s = i.next();
            joined += s + ",";
        }
        return joined;
    }
    /**
     * Dereferences getActivity(), so the fragment has to be attached when this runs.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, whether or not a pattern exists or IR hardware is present.
        clickCount++;
        sendPattern(v);
        // On the seventh press the counter restarts at zero and one JOIN_GROUP event is logged,
        // e.g. presses 7 and 14 log an event while presses 1–6 and 8–13 do not.
        if (clickCount == 7){
            clickCount = 0;

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so each
            // event carries the name of the activity hosting this fragment.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");

            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
    private void sendPattern(View v){
        // Looks the pattern up by the pressed view's id. The null check runs first, so
        // hasIrBlaster is only unboxed for keys that have a pattern.
        String pattern = (String) codeMap.get(v.getId());
        if(pattern != null && hasIrBlaster) {
            String[] patternArray = pattern.split(",");
            // Index 0 holds the frequency, so the timing array is one shorter and is filled from
            // index 1 onward; for the powerOnOff string that gives 34 durations.
            int[] finalPattern = new int[patternArray.length - 1];
            for (int i = 0; i < finalPattern.length; i++) {
                finalPattern[i] = Integer.parseInt(patternArray[i + 1]);
                Log.d("PATTERN", patternArray[i + 1]);
            }
            try {
                // The same frequency and timings are transmitted twice in a row. An
                // IllegalArgumentException from either call is printed and swallowed, so the press
                // ends without a crash, and if the first call throws the second is skipped.
                irManager.transmit(Integer.parseInt(patternArray[0]), finalPattern);
                irManager.transmit(Integer.parseInt(patternArray[0]), finalPattern);
                Log.d("FREQ", patternArray[0]);
            }catch (IllegalArgumentException e){e.printStackTrace();}
        }
    }
}
