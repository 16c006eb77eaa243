/*
 * Turns taps on remote-control key buttons into infrared transmissions. onCreateView inflates a
 * flipper layout and makes this fragment the listener for each key button. It fills a SparseArray
 * that maps view ids to comma-separated timing strings, which buildIrPattern builds from hex
 * codes, and it obtains the IR manager. onClick passes the tapped view to sendIrCode, which parses
 * that view's string into a frequency and a duration array and hands them to ConsumerIrManager.
 * onClick then counts taps and logs an analytics event on every seventh. The map and the manager
 * are both set before the view is returned, so they exist by the time any button can be tapped.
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

public class RemoteFragment29 extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView and used only when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Holds the package manager's consumer IR feature flag; when it is false, sendIrCode skips
     * transmission entirely.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view id, holding the Strings returned by buildIrPattern;
     * sendIrCode casts each value back to String.
     */
    SparseArray patterns;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    View rootView;
    FirebaseAnalytics analytics;
    /**
     * Counts taps since the last analytics event; it resets to 0 after each event and whenever the
     * view is recreated.
     */
    int clickCount;

    /**
     * Looks up the tapped view's pattern; an id with no entry yields null and nothing is sent. The
     * string is split on commas: element 0 becomes the frequency argument and the rest become the
     * duration array. For "36044,943,1858," the split gives three elements, because String.split
     * drops the trailing empty piece, so temp holds {943, 1858}.
     */
    private void sendIrCode(View v){
        String patternString = (String) patterns.get(v.getId());
        if(patternString != null && hasIrEmitter){
            String[] pattern = patternString.split(",");
            int[] temp = new int[pattern.length-1];
            for(int i = 0 ; i < temp.length ;i++) {
                temp[i] = Integer.parseInt(pattern[i+1]);
                Log.d("PATTERN", pattern[i+1]);
            }
                // The same pattern is transmitted twice in succession. NumberFormatException is a
                // subclass of IllegalArgumentException, so this block also catches a bad frequency
                // token as well as transmit's own rejection of the arguments. Parse errors in the
                // duration loop above are outside this block.
                try {
                     irManager.transmit(Integer.parseInt(pattern[0]), temp);
                     irManager.transmit(Integer.parseInt(pattern[0]), temp);
                    Log.d("FREQ", pattern[0]);
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper,container,false);

        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarting the count here means taps made on an earlier view of this fragment do not
        // carry over toward the next event.
        clickCount = 0;



        flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        // Uses the platform's fade-in and fade-out animations for switching between flipper
        // children, loaded through the application context.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // Each tap advances the flipper to its next child, and ViewFlipper wraps from the last
        // child back to the first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation, and the result gates every transmission in sendIrCode.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        Button button;

        // Every key button shares this fragment as its listener, and onClick tells them apart only
        // through the view id used as the key into patterns.
        button = (Button) rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        //number keys (0-9)
        button = (Button) rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.index);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        //for (ok, Up-down, Right-left)
        button = (Button) rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        //for colored keys of remote controller
        button = (Button) rootView.findViewById(R.id.red);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.green);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);
        button = (Button) rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);

        //map of button ids to IR patterns
        patterns = new SparseArray();

        //enter the key value pairs in the map
        //powerOnOff
        patterns.put(R.id.powerOnOff,buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCE"));
        //mute
        patterns.put(R.id.mute,buildIrPattern("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0045 0043 0045 0043 0044 0022 0022 0022 0DAD"));
        //AV
        patterns.put(R.id.buttonAV,buildIrPattern("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0DCB"));
        //1 button
        patterns.put(R.id.button1,buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0022 0021 0023 0021 0045 0021 0DA8"));
        //2 button
        patterns.put(R.id.button2,buildIrPattern("0000 0073 0000 000B 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0043 0DCE"));
        //3 button
        patterns.put(R.id.button3,buildIrPattern("0000 0073 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0023 0022 0044 0043 0023 0021 0045 0021 0023 0021 0DAB"));
        //4 button
        patterns.put(R.id.button4,buildIrPattern("0000 0073 0000 000B 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0043 0023 0021 0DC5"));
        //5 button
        patterns.put(R.id.button5,buildIrPattern("0000 0073 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0044 0044 0022 0DA7"));
        //6 button
        patterns.put(R.id.button6,buildIrPattern("0000 0073 0000 000B 0021 0022 0043 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0045 0021 0023 0043 0DC8"));
        //7 button
        patterns.put(R.id.button7,buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0022 0022 0022 0DA8"));
        //8 button
        patterns.put(R.id.button8,buildIrPattern("0000 0073 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0045 0021 0023 0043 0022 0022 0022 0021 0DC9"));
        //9 button
        patterns.put(R.id.button9,buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0043 0023 0021 0045 0021 0DA5"));
        //0 button
        patterns.put(R.id.button0,buildIrPattern("0000 0073 0000 000C 0021 0023 0021 0023 0043 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0022 0022 0021 0023 0021 0DC9"));
        //index
        patterns.put(R.id.index,buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0044 0043 0DCA"));
        //channel_list
        patterns.put(R.id.Ch_list,buildIrPattern("0000 0073 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0043 0023 0021 0045 0021 0023 0021 0023 0021 0F6E"));
        //volume up
        patterns.put(R.id.volume_UP,buildIrPattern("0000 0073 0000 000B 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0022 0022 0DCE"));
        //volume Down
        patterns.put(R.id.volume_DOWN,buildIrPattern("0000 0073 0000 000B 0022 0023 0021 0023 0043 0022 0022 0023 0022 0023 0021 0023 0021 0045 0043 0022 0022 0045 0044 0045 0022 0DAD"));
        //Channel Up
        patterns.put(R.id.channel_UP,buildIrPattern("0000 0073 0000 000C 0022 0022 0043 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0022 0021 0045 0022 0022 0021 0023 0043 0023 0022 0DCF"));
        //Channel Down
        patterns.put(R.id.channel_DOWN,buildIrPattern("0000 0073 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0023 0021 0DAD"));
        //full menu key
        patterns.put(R.id.menu_full,buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0023 0021 0045 0043 0044 0044 0022 0021 0045 0022 0DAA"));
        //OK Key
        patterns.put(R.id.Ok,buildIrPattern("0000 0073 0000 000B 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0045 0043 0045 0044 0022 0021 0023 0021 0DCE"));
        //Ok turn left key
        patterns.put(R.id.Ok_left,buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0023 0021 0045 0043 0045 0021 0DAD"));
        //Ok Turn right key
        patterns.put(R.id.Ok_right,buildIrPattern("0000 0073 0000 000B 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0043 0023 0022 0DCE"));
        //Ok Turn up key
        patterns.put(R.id.Ok_Up,buildIrPattern("0000 0073 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0022 0023 0021 0023 0022 0023 0022 0045 0022 0023 0022 0022 0043 0022 0022 0DD0"));
        //Ok Turn Down key
        patterns.put(R.id.OK_Down,buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0022 0023 0022 0DAE"));
        //red colored key
        patterns.put(R.id.red,buildIrPattern("0000 0073 0000 000B 0022 0022 0043 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0045 0022 0022 0043 0DCE"));
        //green colored key
        patterns.put(R.id.green,buildIrPattern("0000 0073 0000 000B 0021 0023 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0023 0043 0023 0022 0DD2"));
        //Blue Colored key
        patterns.put(R.id.blue,buildIrPattern("0000 0073 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0021 0023 0021 0045 0021 0023 0043 0022 0022 0045 0022 0022 0022 0DAB"));
        //Yellow Colored key
        patterns.put(R.id.yellow,buildIrPattern("0000 0073 0000 000B 0021 0022 0044 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0044 0045 0022 0023 0022 0022 0043 0DCE"));


        // Must run before any tap, since sendIrCode calls transmit on the manager this assigns.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Converts a space-separated hex code into the comma string that sendIrCode parses. The first
     * four words are header: the first, third and fourth are discarded and the second becomes the
     * frequency code. Each later word is scaled by frequency * 0.241246 and truncated; for example
     * 0043 is 67, and 67 * 115 * 0.241246 ≈ 1858.8, giving 1858. An input with fewer than four
     * words throws IndexOutOfBoundsException, and a non-hex word throws NumberFormatException.
     */
    protected String buildIrPattern(String irCode) {
        // The list is copied into an ArrayList because the fixed-size Arrays.asList view cannot
        // shrink, and the header removals below need it to.
        List<String> irPattern = new ArrayList<String>(Arrays.asList(irCode.split(" ")));
        irPattern.remove(0); // Leading 0000 word
        // Frequency code
        int frequency = Integer.parseInt(irPattern.remove(0), 16);
        irPattern.remove(0); // Length of 1
        irPattern.remove(0); // Length of 2


        // Each hex count is multiplied by the carrier period, frequency * 0.241246. For example,
        // with 0073, 0022 is 34, giving 943.
        for (int i = 0; i < irPattern.size(); i++) {
            // Convert 16 bit representation to base10
            int pattern_value = Integer.parseInt(irPattern.get(i), 16);
            // Convert frequency to equivalent timing
            irPattern.set(i, Integer.toString((int) (pattern_value * frequency * 0.241246)));
        }
        // Convert frequency
        double periodMicro = 1E6 / (frequency * 0.241246);
        // With 115, 1E6 / (115 * 0.241246) = 1E6 / 27.743 ≈ 36044.7, which is truncated to 36044.
        // It is placed first, where sendIrCode reads it as the frequency passed to transmit.
        irPattern.add(0, Integer.toString((int) periodMicro));

        Iterator<String> iterator = irPattern.iterator();
        // Each element is followed by a comma, so the result ends in a comma. sendIrCode depends
        // on String.split discarding that trailing empty piece.
        String pattern = "";
        while (iterator.hasNext()) {
            pattern = pattern + iterator.next() + ",";
        }
        return pattern;
    }

    /**
     * Depends on getActivity() being non-null, which holds while onCreateView runs.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    @Override
    public void onClick(View v) {
        // Incremented whether or not sendIrCode transmits, so taps on a device without an emitter
        // still count toward the event.
        clickCount++;
            sendIrCode(v);
            // Report every seventh click to analytics
            if(clickCount == 7){
                clickCount = 0;
                // The event uses the join_group name with a fixed group_id and an item_id built
                // from the host activity's class name plus "_RC".
                final Bundle params = new Bundle();
                params.putString("group_id", "Remote_Button_Clicks");
                params.putString("item_id", (getActivity().getLocalClassName()+"_RC"));
                analytics.logEvent("join_group", params);
            }
    }

}
