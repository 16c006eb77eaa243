/*
 * Turns a grid of remote-control buttons into infrared signals and counts clicks for analytics.
 * onCreateView inflates the layout, sets the page-flip button, wires every remote button to this
 * fragment as its click listener, and fills irCodes with one Pronto hex code per button id,
 * converted by parseProntoCode into a comma-separated "frequency,duration,..." string. It also
 * records whether the device has an IR emitter and looks up the IR service. On each click, onClick
 * hands the view to transmitCode, which finds the string by view id, splits it back into a
 * frequency and an int pattern, and sends it through ConsumerIrManager. onCreateView must run
 * before any click, because the map, the emitter flag and the service all come from it.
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

public class RemoteControlFragment76 extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView; transmitCode uses it without a null check,
     * so it depends on that order.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, holding the converted code strings; values are cast
     * back to String when read.
     */
    SparseArray irCodes;
    /**
     * Boxed flag that stays null until onCreateView sets it, so reading it in transmitCode before
     * then would fail on unboxing.
     */
    Boolean hasIrEmitter;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Clicks since the last analytics event; onClick logs once it reaches 7 and resets it to 0.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment system attaches the returned view
        // to the container itself.
        rootView =
                inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper =(ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // The fade animations are loaded from the application context and then given to the
        // flipper as its in and out transitions.
        inAnimation = AnimationUtils.loadAnimation(getContext().
                getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().
                getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // The flip button gets its own listener rather than this fragment, so switching pages
        // never goes through onClick and never transmits or counts a click.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; transmitCode skips sending when the device reports no
        // consumer IR feature.
        hasIrEmitter = getActivity().getApplicationContext().
                getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        //1
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        //2
        Button power_On_Off = (Button) rootView.findViewById(R.id.powerOnOff);
        power_On_Off.setOnClickListener(this);
        //3
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        //4
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        //5
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        //6
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        //7
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        //8
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        //9
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        //10
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        //11
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        //12
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        //13
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        //14
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        //15
        Button ch_List = (Button) rootView.findViewById(R.id.Ch_list);
        ch_List.setOnClickListener(this);
        //16
        Button ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_Up.setOnClickListener(this);
        //17
        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        //18
        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        //19
        Button ok_Left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_Left.setOnClickListener(this);
        //20
        Button ok_Ok = (Button) rootView.findViewById(R.id.Ok);
        ok_Ok.setOnClickListener(this);
        //21
        Button ok_Right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_Right.setOnClickListener(this);
        //22
        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        //23
        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        //24
        Button ok_DOWN = (Button) rootView.findViewById(R.id.OK_Down);
        ok_DOWN.setOnClickListener(this);
        //25
        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);
        //26
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        //27
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        //28
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        //29
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // parse ir codes
        irCodes = new SparseArray();
        // Every button wired to this fragment above has an entry here keyed by the same view id,
        // which is how transmitCode finds a button's signal. Each string is converted once, when
        // the view is created, not on every click.
        irCodes.put(R.id.powerOnOff, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));

        irCodes.put(R.id.mute, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        irCodes.put(R.id.buttonAV, parseProntoCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button1, parseProntoCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button2, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        irCodes.put(R.id.button3, parseProntoCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button4, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        irCodes.put(R.id.button5, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        irCodes.put(R.id.button6, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        irCodes.put(R.id.button7, parseProntoCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        irCodes.put(R.id.button8, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        irCodes.put(R.id.button9, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        irCodes.put(R.id.button0, parseProntoCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        //index
        irCodes.put(R.id.index, parseProntoCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0CC8"));
        //ch list
        irCodes.put(R.id.Ch_list, parseProntoCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        //volume up
        irCodes.put(R.id.volume_UP, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        //volume DOWN
        irCodes.put(R.id.volume_DOWN, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        //channel up
        irCodes.put(R.id.channel_UP, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        //channel down
        irCodes.put(R.id.channel_DOWN, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        //menu
        irCodes.put(R.id.menu_full, parseProntoCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        //OK
        irCodes.put(R.id.Ok, parseProntoCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0020 0CA8"));
        //LEFT
        irCodes.put(R.id.Ok_left, parseProntoCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0CA8"));
        //RIGHT
        irCodes.put(R.id.Ok_right, parseProntoCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0CC8"));
        //UP
        irCodes.put(R.id.Ok_Up, parseProntoCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        //DOWN
        irCodes.put(R.id.OK_Down, parseProntoCode("0000 0073 0000 000B 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        //Red
        irCodes.put(R.id.red, parseProntoCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0020 0CA8"));
        //Green
        irCodes.put(R.id.green, parseProntoCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0020 0020 0CC8"));
        //Blue
        irCodes.put(R.id.blue, parseProntoCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0020 0020 0040 0CC8"));
        //Yellow
        irCodes.put(R.id.yellow, parseProntoCode("0000 0073 0000 000A 0040 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0020 0040 0040 0020 0CA8"));
        // Called only after the map is filled, and while onCreateView runs, the point where
        // getActivity is used for the service lookup.
        initIrManager();


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; fields such as rootView and irCodes keep their
        // references until onCreateView runs again.
        super.onDestroyView();
    }


    // Converts a Pronto hex code into "frequency,duration,duration,...,"
    protected String parseProntoCode(String code) {
        // frequency = 1000000 / (prontoFrequencyWord * 0.241246)
        List<String> list = new ArrayList<>(Arrays.asList(code.split(" ")));
        // Drops the first header word without reading it; a code with fewer than four words throws
        // IndexOutOfBoundsException here or below.
        list.remove(0);
        // Parsed as base 16, so 0073 gives 115; a word that is not valid hex throws
        // NumberFormatException, which is not caught.
        int frequency = Integer.parseInt(list.remove(0), 16);
        // These two removals drop the header count words, so from here on the list holds only
        // duration words.
        list.remove(0);
        list.remove(0);
        for (int i = 0; i < list.size(); i++) {
            // Every remaining word is scaled by the carrier period, frequency * 0.241246, so with
            // 0x0073 0x0020 (32) becomes 887 and 0x0040 (64) becomes 1775. All words after the
            // header are converted, whatever count the removed header words held.
            list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * frequency * 0.241246)));
        }
        // Added only after the loop so the loop does not scale it as a duration. For 115 this is
        // 1000000 / (115 × 0.241246) = 1000000 / 27.74329 ≈ 36044.75, cast down to 36044, and
        // placed first so transmitCode finds it at index 0.
        list.add(0, Integer.toString((int) (1000000 / (frequency * 0.241246))));
        // Every value, the last included, is followed by a comma, so the result always ends in a
        // comma.
        String joinedString = "";
        for (String x: list) {
            // Builds the result by repeated string concatenation, one new string per word.
            joinedString += x + ",";
        }
        return joinedString;
    }


    /**
     * The system service is looked up through getActivity(), so this must run while that is available.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    private void transmitCode(View view) {
        int n;
        // The view id is the map key, so a click from any view without an entry yields null.
        String stringCode = (String) irCodes.get(view.getId());
        // A null result means the clicked view's id has no code in the map. Unboxing hasIrEmitter
        // requires onCreateView to have run before any click.
        if(stringCode != null && hasIrEmitter){
            // String.split drops the trailing empty piece left by the final comma. For the power
            // code, 24 durations plus the frequency give 25 parts.
            String[] stringParts = stringCode.split(",");
            // One slot fewer than the parts, because part 0 is the frequency; the power code gives
            // a 24-entry pattern.
            int[] pattern = new int[stringParts.length - 1];
            for (n = 0;n < pattern.length;n++) {
                // Shifted by one so pattern index 0 reads the first duration rather than the
                // frequency.
                pattern[n] = Integer.parseInt(stringParts[n + 1]);
                Log.d("PATTERN", stringParts[n + 1]);
            }
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating
                // on and off durations in microseconds. The same pattern is sent twice in a row.
                irManager.transmit(Integer.parseInt(stringParts[0]), pattern);
                irManager.transmit(Integer.parseInt(stringParts[0]), pattern);
                Log.d("FREQ", stringParts[0]);

            } catch (IllegalArgumentException e) {
                // An invalid frequency or pattern rejected by the service is only printed; the
                // click still counts toward the analytics total.
                e.printStackTrace();
            }
        }else{
            hasIrEmitter.booleanValue();
        }
    }

    @Override
    public void onClick(View view) {
        // Incremented before transmitting, so clicks on buttons with no code or on devices without
        // an emitter still count.
        clickCount++;
        transmitCode(view);
        // An analytics event is logged on every seventh click across all remote buttons. The
        // counter is reset in onCreateView, so the count restarts whenever the view is recreated.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, which
            // ties the event to the screen that holds this fragment.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            // Sent as a join-group event with the fixed group id above, once per seven clicks.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }
}
