/*
 * Turns on-screen remote buttons into infrared transmissions. onCreateView inflates a
 * page-flipping layout, checks for an IR emitter and makes this fragment the click listener for
 * the remote buttons. It then converts one Pronto hex string per button into a
 * "frequency,duration,...," string, stores it under the button's view id, and finally obtains the
 * ConsumerIrManager. Each click reaches onClick, which hands the view to sendIrSignal to parse and
 * transmit the stored pattern, while a shared counter logs one analytics event per seven clicks.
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

public class RemoteControlFragment10 extends Fragment implements View.OnClickListener {

    /**
     * Set once in onCreateView from the system feature check; while false, sendIrSignal returns
     * before touching irManager.
     */
    Boolean hasIrEmitter;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to the string built by buildIrFrames, for example
     * "35428,451,1721,...". Ids with no entry give null on lookup.
     */
    SparseArray irCodes;
    View rootView;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    FirebaseAnalytics analytics;
    /**
     * Counts clicks on every button routed to onClick, across all buttons together; it is reset to
     * 0 each time it reaches 7.
     */
    int clickCount;

    /**
     * Looks up the stored string by the clicked view's id, splits it on commas and sends field 0
     * as the carrier in hertz and the rest as alternating on/off times in microseconds.
     */
    private void sendIrSignal(View v){
            String code = (String) irCodes.get(v.getId());
            // A button registered with this listener but without an entry in irCodes lands here
            // and sends nothing.
            if ((code == null) || !hasIrEmitter)
                return;

            String[] irFrames = code.split(",");
            // Field 0 is the frequency, so the durations are one fewer than the fields. Each code
            // here has 17 pairs, giving 35 fields and 34 durations. The trailing comma added by
            // buildIrFrames adds no empty field, because String.split drops trailing empty
            // strings.
            int frameCount = irFrames.length - 1;

            int[] frames = new int[frameCount];
            for(int i=0;i<frames.length;i++){
                frames[i] = Integer.parseInt(irFrames[i+1]);
                Log.d("PATTERN", irFrames[i+1]);
            }

            //send the pattern twice at the stored carrier frequency
            try{
                // ConsumerIrManager.transmit throws IllegalArgumentException for a pattern it will
                // not send. The catch below only prints it, so a rejected code fails silently for
                // the user.
                irManager.transmit(Integer.parseInt(irFrames[0]), frames);
                irManager.transmit(Integer.parseInt(irFrames[0]), frames);
                Log.d("FREQ", irFrames[0]);
            }catch(IllegalArgumentException ex){
                ex.printStackTrace();
            }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every lookup below goes through rootView, so it must be inflated first.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The fade animations make viewFlipper cross-fade between its child pages.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button has its own listener, so flipping pages neither sends IR nor counts
        // towards clickCount.
        flipButton.setOnClickListener(

                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        viewFlipper.showNext();

                    }

                });

        // Must run before any click can reach sendIrSignal, which reads this Boolean. Unboxing it
        // while still null would throw.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //setup listeners of buttons
        Button btnMute =(Button) rootView.findViewById(R.id.mute);
        // Every button below shares this fragment as its listener, so onClick must tell them apart
        // by view id alone. sendIrSignal does this through irCodes.
        btnMute.setOnClickListener(this);
        Button btnPower =(Button) rootView.findViewById(R.id.powerOnOff);
        btnPower.setOnClickListener(this);
        Button btnAV =(Button) rootView.findViewById(R.id.buttonAV);
        btnAV.setOnClickListener(this);
        Button btn0 =(Button) rootView.findViewById(R.id.button0);
        btn0.setOnClickListener(this);
        Button btn1 =(Button) rootView.findViewById(R.id.button1);
        btn1.setOnClickListener(this);
        Button btn2 =(Button) rootView.findViewById(R.id.button2);
        btn2.setOnClickListener(this);
        Button btn3 =(Button) rootView.findViewById(R.id.button3);
        btn3.setOnClickListener(this);
        Button btn4 =(Button) rootView.findViewById(R.id.button4);
        btn4.setOnClickListener(this);
        Button btn5 =(Button) rootView.findViewById(R.id.button5);
        btn5.setOnClickListener(this);
        Button btn6 =(Button) rootView.findViewById(R.id.button6);
        btn6.setOnClickListener(this);
        Button btn7 =(Button) rootView.findViewById(R.id.button7);
        btn7.setOnClickListener(this);
        Button btn8 =(Button) rootView.findViewById(R.id.button8);
        btn8.setOnClickListener(this);
        Button btn9 =(Button) rootView.findViewById(R.id.button9);
        btn9.setOnClickListener(this);
        Button btnIndex =(Button) rootView.findViewById(R.id.index);
        btnIndex.setOnClickListener(this);
        Button btnCh_List =(Button) rootView.findViewById(R.id.Ch_list);
        btnCh_List.setOnClickListener(this);
        Button btnOk_Up =(Button) rootView.findViewById(R.id.Ok_Up);
        btnOk_Up.setOnClickListener(this);
        Button btnVolume_up =(Button) rootView.findViewById(R.id.volume_UP);
        btnVolume_up.setOnClickListener(this);
        Button btnChannelUp =(Button) rootView.findViewById(R.id.channel_UP);
        btnChannelUp.setOnClickListener(this);
        Button btnK_left =(Button) rootView.findViewById(R.id.Ok_left);
        btnK_left.setOnClickListener(this);
        Button btnOk =(Button) rootView.findViewById(R.id.Ok);
        btnOk.setOnClickListener(this);
        Button btnOk_Right =(Button) rootView.findViewById(R.id.Ok_right);
        btnOk_Right.setOnClickListener(this);
        Button btnVolume_Down =(Button) rootView.findViewById(R.id.volume_DOWN);
        btnVolume_Down.setOnClickListener(this);
        Button btnChannelDown =(Button) rootView.findViewById(R.id.channel_DOWN);
        btnChannelDown.setOnClickListener(this);
        Button btnOkDown =(Button) rootView.findViewById(R.id.OK_Down);
        btnOkDown.setOnClickListener(this);
        Button btnMenu =(Button) rootView.findViewById(R.id.menu_full);
        btnMenu.setOnClickListener(this);
        Button btnRed =(Button) rootView.findViewById(R.id.red);
        btnRed.setOnClickListener(this);
        Button btnGreen =(Button) rootView.findViewById(R.id.green);
        btnGreen.setOnClickListener(this);
        Button btnBlue =(Button) rootView.findViewById(R.id.blue);
        btnBlue.setOnClickListener(this);
        Button btnYellow =(Button) rootView.findViewById(R.id.yellow);
        btnYellow.setOnClickListener(this);

        //build all commands
        irCodes = new SparseArray();

        // Each Pronto string is converted once here, and only the converted string is kept. The
        // key must be the same id the button was found by, or clicks on it send nothing.
        irCodes.put(R.id.powerOnOff, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0011 0015 0011 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 003D" +
                " 0011 0016 0010 0016 0010 0016 0010 0016 0010 0016 0010 0016 0014 032B"));

        irCodes.put(R.id.mute, buildIrFrames("0000 0075 0000 0011 0010 003C 0010 003C 0010 003C" +
                " 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C 0010" +
                " 0015 0010 0015 0010 003C 0010 003C 0010 0015 0010 0015 0014 0329"));

        irCodes.put(R.id.buttonAV, buildIrFrames("0000 0075 0000 0011 0010 003D 0011 003D" +
                " 0010 003D 0010 0016 0010 0015 0010 0016 0010 003D 0011 0016 0010 0016 0010 003D" +
                " 0010 0015 0010 003D 0010 003D 0011 003D 0010 0016 0010 0016 0014 032B"));

        irCodes.put(R.id.button1, buildIrFrames("0000 0075 0000 0011 0010 003C 0010 003C" +
                " 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015" +
                " 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));

        irCodes.put(R.id.button2, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015" +
                " 0010 0016 0010 003C 0010 0015 0010 0015 0010 0016 0010 0015 0014 032B"));

        irCodes.put(R.id.button3, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015" +
                " 0010 0016 0010 0015 0010 003D 0010 0015 0010 0016 0010 0016 0014 032C"));

        // This code's frequency word is 0x0074 (116) instead of 0x0075. That gives a carrier of
        // 35734 Hz in place of 35428 Hz, and slightly shorter durations for the same counts.
        irCodes.put(R.id.button4, buildIrFrames("0000 0074 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015" +
                " 0010 0015 0010 003D 0010 003D 0010 0015 0010 0015 0010 0015 0014 032C"));

        irCodes.put(R.id.button5, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0010 0015" +
                " 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0016 0014 032B"));

        irCodes.put(R.id.button6, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0016 0010 0016 0010 003D 0010 0015 0010 0015 0010 0016" +
                " 0010 0016 0010 003D 0010 0015 0010 003D 0010 0016 0010 0016 0014 032C"));

        irCodes.put(R.id.button7, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0016" +
                " 0010 0016 0010 0016 0010 003D 0010 003D 0010 0016 0010 0015 0014 032B"));

        irCodes.put(R.id.button8, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 0016" +
                " 0010 0016 0010 003D 0010 003D 0010 003D 0010 0015 0010 0016 0014 032C"));

        irCodes.put(R.id.button9, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003C" +
                " 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015" +
                " 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032A"));

        irCodes.put(R.id.button0, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0015 0010 003D 0010 0015" +
                " 0010 0015 0010 003D 0010 0016 0010 0016 0010 0016 0010 0015 0014 032C"));

        irCodes.put(R.id.index, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 003D" +
                " 0010 0016 0010 003D 0010 003D 0010 0015 0010 0015 0010 0016 0014 032B"));

        irCodes.put(R.id.Ch_list, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 003D 0010 0015" +
                " 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032C"));

        irCodes.put(R.id.volume_UP, buildIrFrames("0000 0075 0000 0011 0010 003C 0010 003D" +
                " 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D" +
                " 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0014 032B"));

        irCodes.put(R.id.volume_DOWN, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0016 0010 0016 0010 0015 0010 003D 0010 0016 0010 0015 0010 003D" +
                " 0010 0016 0010 003D 0010 0016 0010 003D 0010 0015 0010 0016 0014 032B"));

        irCodes.put(R.id.channel_UP, buildIrFrames("0000 0075 0000 0011 0010 003C 0010 003D" +
                " 0010 003C 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 003D" +
                " 0010 0015 0010 003C 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));

        irCodes.put(R.id.channel_DOWN, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D" +
                " 0010 003D 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003D" +
                " 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));

        irCodes.put(R.id.menu_full, buildIrFrames("0000 0075 0000 0011 0010 003C 0010 003C" +
                " 0010 003C 0010 0015 0010 0015 0010 0015 0010 003C 0010 0015 0010 0015 0010 003C" +
                " 0010 0015 0010 0015 0010 003C 0010 003C 0010 0015 0010 0015 0014 0329"));

        irCodes.put(R.id.Ok, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D 0010" +
                " 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010" +
                " 003D 0010 0015 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));

        irCodes.put(R.id.red, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D 0010" +
                " 003D 0010 0015 0011 0015 0011 0015 0010 003D 0010 0015 0010 003D 0010 003D 0011" +
                " 003D 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0014 032A"));

        irCodes.put(R.id.green, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D 0010" +
                " 003D 0010 0016 0011 0015 0010 0016 0010 003D 0010 0015 0010 0016 0010 003D 0011" +
                " 003D 0010 003D 0010 0016 0010 0016 0010 0015 0010 0016 0014 032B"));

        irCodes.put(R.id.blue, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D 0011" +
                " 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0011 003D 0010 003D 0010" +
                " 0015 0010 003C 0010 0016 0011 003D 0010 0015 0010 003D 0014 032B"));

        irCodes.put(R.id.yellow, buildIrFrames("0000 0075 0000 0011 0010 003D 0010 003D 0010" +
                " 003D 0010 0015 0010 0015 0010 0015 0010 003D 0010 0015 0010 0015 0010 0015 0010" +
                " 003D 0010 003D 0010 0015 0010 0015 0010 0015 0010 0015 0014 032B"));

        // Runs last and needs the fragment attached to its activity. irManager stays null until
        // this runs, but no button can be clicked before the view is returned.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView(){
        // Only delegates. The view fields keep their references until onCreateView assigns them
        // again.
        super.onDestroyView();
    }

    /**
     * Converts a space-separated Pronto hex string into the comma-separated form that sendIrSignal
     * parses. The first four words are a format word, the frequency word and two sequence counts;
     * every word after them is used as a duration.
     */
    protected String buildIrFrames(String pronto_hex_signal){
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw UnsupportedOperationException on the remove calls below.
        List<String> pattern = new ArrayList<>(Arrays.asList(pronto_hex_signal.split(" ")));
        String tmp = "";

        //remove "0000"
        pattern.remove(0);
        //get frequency
        String hex_freq = pattern.remove(0);
        // The frequency word must be non-zero. With zero, the division below gives Infinity, and
        // the int cast turns that into Integer.MAX_VALUE.
        int decimal_freq = Integer.parseInt(hex_freq,16);

        //remove seq.
        pattern.remove(0);
        // Both sequence counts are discarded, so the loop below converts all remaining words
        // whichever sequence they belong to.
        pattern.remove(0);

        // Despite its name, this holds the carrier frequency in hertz: 1000000 divided by the
        // period in microseconds. For 0x0075 (117), 117 × 0.241246 = 28.2258 µs, and 1000000 /
        // 28.2258 = 35428.6, stored later as 35428.
        double freq_to_period = 1000000 / (decimal_freq * 0.241246);

        //convert to decimals
        for(int i=0;i<pattern.size(); i++){
            // Every count is scaled by the carrier period the frequency word gives (word * 0.241246
            // microseconds). For example, with word 0x0075, "000A" (10) becomes 282.
            int tmp_int = (int) (Integer.parseInt(pattern.get(i), 16) * decimal_freq * 0.241246);
            // The int cast truncates rather than rounds. For example 0x0010 (16) gives 451.6 µs
            // and becomes 451, and 0x003D (61) gives 1721.8 and becomes 1721.
            String tmp_string = Integer.toString(tmp_int);
            pattern.set(i, tmp_string);
        }
        // The frequency goes in only after the loop so that it is not scaled with the
        // durations. It must stay at index 0, because sendIrSignal reads field 0 as the carrier.
        pattern.add(0, Integer.toString((int)freq_to_period));

        // Each value, including the last, is followed by a comma, so the result ends in "," as in
        // "35428,451,1721,...,22891,".
        for(String time: pattern){
            tmp = tmp + time + ",";
        }
        return tmp;
    }

    /**
     * getActivity must be non-null here, so this is only valid while the fragment is attached.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view){
        // Counts every routed click before sending, including clicks on buttons that have no code.
        clickCount++;
        sendIrSignal(view);

        // On the seventh click the counter goes back to 0 and one "join_group" event is logged.
        // Its item_id is the hosting activity's local class name plus "_RC", so only every seventh
        // click is reported.
        if (clickCount==7){
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }

}
