/*
 * Turns a fixed table of hex IR codes into frequency-and-duration strings and sends them through
 * the device's consumer IR transmitter when remote buttons are tapped. onCreateView inflates the
 * layout, wires a flip button that cycles a ViewFlipper with fade animations, registers this
 * fragment as click listener for the remote buttons, fills irCodes through buildIrCode keyed by
 * view id, and fetches the IR service last. onClick looks up the tapped view's string in irCodes,
 * and transmitIrCode parses it back into an int pattern and sends it. Every seventh tap also logs
 * an analytics event.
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

public class RemoteFragment28 extends Fragment implements View.OnClickListener {

    /**
     * Maps a button view id to the comma-separated string built by buildIrCode; a button with no
     * entry gives null and sends nothing.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Set in onCreateView from the consumer IR feature flag; transmitIrCode unboxes it, so it has
     * to be assigned before any tap is handled.
     */
    Boolean hasIrEmitter;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Taps since the view was created or since the last analytics event; onClick resets it when it
     * reaches 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    /**
     * Sends the code stored for v's id, only when an entry exists and the device reports an IR
     * emitter. Field 0 of the stored string is the carrier frequency and the remaining fields are
     * the pattern durations.
     */
    private void transmitIrCode(View v) {

        int[] pattern;
        String [] splitedRaw;

        String irRaw = (String) irCodes.get(v.getId());
        if(irRaw != null && hasIrEmitter){

            splitedRaw=irRaw.split(",");
            // One slot fewer than the fields, since field 0 is the frequency. The trailing comma
            // from buildIrCode adds no empty last field, because String.split drops trailing empty
            // strings.
            pattern = new int[splitedRaw.length-1];

                // A non-numeric field would throw NumberFormatException here, outside the try
                // below.
                for (int i=1; i<splitedRaw.length; i++){
                    pattern[i-1]= Integer.parseInt(splitedRaw[i]);

                    Log.d("PATTERN",splitedRaw[i]);
                }


            try {
                // If transmit throws IllegalArgumentException for this frequency or pattern, the
                // catch only prints it and the second transmit is skipped.
                irManager.transmit(Integer.parseInt(splitedRaw[0]),pattern);

                // The same frequency and pattern are sent a second time straight after the first.
                irManager.transmit(Integer.parseInt(splitedRaw[0]),pattern);
                Log.d("FREQ",splitedRaw[0]);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate layout for this fragment

        rootView = inflater.inflate(
                R.layout.view_flipper, container, false);

        // Restarting at zero on each view creation means a recreated view starts a fresh seven-tap
        // cycle.
        analytics= FirebaseAnalytics.getInstance(getContext());
        clickCount=0;
        flipButton= (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper= (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        fadeInAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Both animations apply to every child change, so each showNext fades the old page out and
        // the new one in.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        flipButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // showNext moves to the next child and wraps back to the first after the last.
                viewFlipper.showNext();

            }
        });

        // Checked once per view creation; when the feature is absent, taps still count toward
        // analytics but transmit nothing.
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

        // Keys are view ids, so an entry is only reachable if its button is registered above. The
        // index, Ch_list and colour buttons get listeners but no entry, so tapping them only
        // counts the click.
        irCodes=new SparseArray();
        irCodes.put(R.id.powerOnOff,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 003C 0014 02BD"));
        irCodes.put(R.id.mute,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 02E6"));
        irCodes.put(R.id.buttonAV,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 030E"));
        irCodes.put(R.id.button1,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 003C 0014 02E6"));
        irCodes.put(R.id.button2,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 030E"));
        irCodes.put(R.id.button3,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 02E6"));
        irCodes.put(R.id.button4,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 003C 0014 02BD"));
        irCodes.put(R.id.button5,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 02E6"));
        irCodes.put(R.id.button6,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 030E"));
        irCodes.put(R.id.button7,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 030E"));
        irCodes.put(R.id.button8,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0336"));
        irCodes.put(R.id.button9,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 02E6"));
        irCodes.put(R.id.button0,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 030E"));
        irCodes.put(R.id.volume_UP,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 02BD"));
        irCodes.put(R.id.volume_DOWN,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 02E6"));
        irCodes.put(R.id.channel_UP,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 02E6"));
        irCodes.put(R.id.channel_DOWN,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 02BD"));
        irCodes.put(R.id.menu_full,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 0014 0014 003C 0014 0336"));
        irCodes.put(R.id.Ok,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 0014 0014 0014 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0336"));
        irCodes.put(R.id.Ok_left,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 0014 0014 02E6"));
        irCodes.put(R.id.Ok_right,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 02BD"));
        irCodes.put(R.id.Ok_Up,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 0014 0014 0014 0014 02E6"));
        irCodes.put(R.id.OK_Down,buildIrCode("0000 006D 0001 0011 0141 00A0 0014 003C 0014 003C 0014 003C 0014 0014 0014 0014 0014 0014 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 003C 0014 003C 0014 003C 0014 0014 0014 02BD"));

        // Fetched after listeners and codes are in place; transmitIrCode only uses it when
        // hasIrEmitter is true.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form
    protected String buildIrCode(String rawString) {
        // Copied into an ArrayList because the list from Arrays.asList cannot shrink and the
        // removals below need it to. Tokens are split on single spaces, so the input must have
        // exactly one space between groups.
        List<String> preamble =new ArrayList<String>(Arrays.asList(rawString.split(" ")));
        // The first token is dropped, the second is parsed as hex into freq, and the third and
        // fourth are dropped, leaving only the duration tokens.
        preamble.remove(0);
        int freq= Integer.parseInt(preamble.remove(0),16);
        preamble.remove(0);
        preamble.remove(0);
        // Each remaining token is parsed as hex and multiplied by 26, e.g. "0010" becomes 16 * 26
        // = 416.
        for (int INT = 0; INT < preamble.size(); INT++)
            preamble.set(INT, Integer.toString(Integer.parseInt(preamble.get(INT), 16) * 26));
        // The frequency is put in front as 1000000 / (0.241246 * freq), truncated by the int cast;
        // e.g. freq 100 gives 1000000 / 24.1246 = 41451.3, stored as 41451. A freq of zero gives
        // Infinity, which the cast turns into Integer.MAX_VALUE.
        preamble.add(0, Integer.toString((int) (1000000/(0.241246*freq))));

        // Every value, the last included, is followed by a comma, so the result ends with ",";
        // transmitIrCode's split copes with this.
        String tmp = "";
        for (String string : preamble)
            tmp += string + ",";

        return tmp;
    }

    /**
     * Needs the fragment attached to an activity, because getActivity() is dereferenced directly.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Every tap on a registered remote button lands here, whether or not it has an IR code, and
     * each one counts toward the analytics cycle.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        transmitIrCode(v);

        // On the seventh tap the counter resets and one event is logged whose item_id is the
        // hosting activity's class name plus "_RC"; taps 8 to 14 then lead to the next event.
        if (clickCount==7){
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString( "group_id", "Remote_Button_Clicks" );
            bundle.putString( "item_id", getActivity().getLocalClassName() + "_RC" );
            analytics.logEvent( "join_group", bundle );
        }


    }
}
