/*
 * Builds a TV remote screen whose buttons send infrared signals through the platform
 * ConsumerIrManager. onCreateView inflates the layout, sets up a fading ViewFlipper with its own
 * flip button, makes the fragment the click listener of the remote buttons, fills irCodes with one
 * converted code string per button id via parseIrCode, and then fetches the IR service. A click
 * goes from onClick to sendIrCode, which looks up the string by the view's id, splits it back into
 * a carrier frequency and an int pattern, and transmits it when the device reports an IR emitter.
 * Every seventh click also logs one analytics event.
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
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment48 extends Fragment implements View.OnClickListener {
    ConsumerIrManager irManager;
    /**
     * Raw map from a button's view id to the comma-separated string built by parseIrCode, so reads
     * need the String cast seen in sendIrCode.
     */
    SparseArray irCodes;
    /**
     * Set once in onCreateView from the package manager's feature check; sendIrCode unboxes it, so
     * it must be assigned before any click arrives.
     */
    Boolean hasIrEmitter;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    View rootView;
    /**
     * Counts remote-button clicks since the last analytics event and wraps back to 0 at 7; the
     * flip button's separate listener does not touch it.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
                                 // Inflated with attachToRoot false because the fragment framework
                                 // adds the returned view to the container itself.
                                 rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount=0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both fades are loaded from the application context and handed to the flipper, so every
        // showNext call fades the old child out and the new one in.
        fadeInAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button gets its own listener instead of this fragment, so paging the flipper
        // neither sends an IR code nor counts toward the analytics batch.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });



        // Checked once per view creation; when false, clicks still count toward analytics but
        // sendIrCode skips transmitting.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");


        // From here every remote button shares this fragment as listener, and onClick tells them
        // apart only by view id, which must match a key put into irCodes below.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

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

        Button channel_list = (Button) rootView.findViewById(R.id.Ch_list);
        channel_list.setOnClickListener(this);

        Button OK_UP = (Button) rootView.findViewById(R.id.Ok_Up);
        OK_UP.setOnClickListener(this);

        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);

        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button OK_LEFT = (Button) rootView.findViewById(R.id.Ok_left);
        OK_LEFT.setOnClickListener(this);

        Button OK = (Button) rootView.findViewById(R.id.Ok);
        OK.setOnClickListener(this);

        Button OK_RIGHT = (Button) rootView.findViewById(R.id.Ok_right);
        OK_RIGHT.setOnClickListener(this);

        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);

        Button channle_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channle_DOWN.setOnClickListener(this);

        Button OK_DOWN = (Button) rootView.findViewById(R.id.OK_Down);
        OK_DOWN.setOnClickListener(this);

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

        // A fresh map is built each time the view is created, and every code string is converted
        // up front so a click only has to split and parse integers.
        irCodes = new SparseArray();

        //All Buttons Codes

       irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.button1, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        irCodes.put(R.id.button2, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        irCodes.put(R.id.button3, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.button4, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 038F"));

        irCodes.put(R.id.button5, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.button6, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.button7, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0344"));

        irCodes.put(R.id.button8, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 038E"));

        irCodes.put(R.id.button9, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.button0, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 0012 03B4"));

        irCodes.put(R.id.index, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0358"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0343"));

        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 0013 0130 0099 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0099 0013 0039 0013 0039 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 031F"));

        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 0369"));

        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0012 0012 031F"));

        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0039 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 02F8"));

        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 0013 0131 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0012 0012 0039 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));

        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 0013 0130 0099 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0099 0012 0012 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 0344"));

        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 0013 0130 0098 0012 0012 0012 0012 0012 0039 0012 0012 0012 0039 0012 0012 0012 0012 0012 0012 0012 0098 0012 0039 0012 0012 0012 0039 0012 0039 0012 0012 0012 0012 0012 0039 0012 0012 0012 031E"));

        irCodes.put(R.id.red, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.green, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0039 0013 0013 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.blue, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0039 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        irCodes.put(R.id.yellow, parseIrCode("0000 006D 0000 0013 0130 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0013 0013 0013 0013 0013 0013 0098 0013 0013 0013 0013 0013 0039 0013 0013 0013 0039 0013 0039 0013 0013 0013 0013 0013 0358"));

        // Must run before any click reaches sendIrCode, since that method calls transmit on
        // irManager without creating it.
        initIrManager();



        return rootView;
    }

    @Override
    public void onDestroyView(){

        super.onDestroyView();
    }

    /**
     * Turns a space-separated hex code into "carrier,duration,duration,...," text. Tokens must be
     * separated by exactly one space; an empty token or non-hex text makes Integer.parseInt throw
     * NumberFormatException, and fewer than four tokens makes remove throw
     * IndexOutOfBoundsException. Example with a second field of "0064" (100): 1000000 / (100 *
     * 0.241246) = 41451.46, cast down to 41451, and a later field "0010" (16) becomes 16 * 26 =
     * 416, giving "41451,416,...".
     */
    protected String parseIrCode(String pattern) {

        // Parse the pronto hex code as per the specification
        List<String> list = new ArrayList<>(Arrays.asList(pattern.split(" ")));
        // The first field is dropped without being read.
        list.remove(0);

        // Remove and keep the frequency code (2nd value)
        int frequencyPronto = Integer.parseInt(list.remove(0), 16);

        // Convert the pronto frequency code to a carrier frequency in Hz
        int timerPeriod = (int) (1000000 / (frequencyPronto * 0.241246));

        // Drop the two sequence length values
        list.remove(0);
        // After the four removals the list holds only the timing fields, which the loop rewrites
        // in place as decimal strings.
        list.remove(0);

        // Each hex field is parsed and multiplied by 26, and the product replaces the entry; a
        // second field of 0 would divide by 0.0 above, giving Infinity, which the int cast clamps
        // to Integer.MAX_VALUE.
        for (int i = 0; i < list.size(); i++) {
            int remotePatternItem = Integer.parseInt(list.get(i), 16);
            String frequency = Integer.toString(remotePatternItem * 26);
            list.set(i, frequency);
        }

        String frequencyStr = Integer.toString(timerPeriod);

        //This will be the string that will have the timer period and the pattern:
        StringBuilder irCodeStr = new StringBuilder();

        //The lines below will separate the frequencyStr and all items in the array with commas:
        list.add(0, frequencyStr);
        // A comma follows every value, including the last, so the result always ends with ',';
        // String.split in sendIrCode drops that trailing empty piece.
        for (String aList : list) {
            irCodeStr.append(aList).append(",");
        }

        return irCodeStr.toString();
    }

    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Reads the string stored for the clicked view's id; an id with no entry returns null and
     * nothing is sent.
     */
    private void sendIrCode(View v){

        String irCodeStr = (String)irCodes.get(v.getId());

        if(irCodeStr != null && hasIrEmitter) {

            //using this, we lose the characters from the pattern array string,
            //but only keep the integers.
            String[] individualStringValues = irCodeStr.split(",");

            // One shorter than the split array because element 0 is the carrier frequency, so
            // pattern value i is read from element i + 1.
            int[] codeArray = new int[individualStringValues.length-1];
            for(int i=0;i<codeArray.length;i++) {
                codeArray[i] = Integer.parseInt(individualStringValues[i + 1]);
                // Each pattern value is logged as it is parsed.
                Log.d("PATTERN",individualStringValues[i+1]);
            }

            try{
                // The carrier is parsed back from element 0 and the same pattern is transmitted
                // two times in a row.
                irManager.transmit(Integer.parseInt(individualStringValues[0]), codeArray);
                irManager.transmit(Integer.parseInt(individualStringValues[0]), codeArray);
                Log.d("FREQ",individualStringValues[0]);
            }catch (IllegalArgumentException e){
                // ConsumerIrManager.transmit reports a rejected pattern with
                // IllegalArgumentException, and a NumberFormatException from the frequency parse
                // is a subclass of it; both are only printed, so a failed send leaves the screen
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The count rises on every remote-button click, even when sendIrCode finds no code or no
        // emitter.
        clickCount++;
        sendIrCode(v);

        // At the seventh click the counter resets and one JOIN_GROUP event is logged whose item id
        // is the hosting activity's local class name with "_RC" appended, so clicks are reported
        // in batches of seven.
        if(clickCount==7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + getActivity().getLocalClassName() + "_RC");

            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
