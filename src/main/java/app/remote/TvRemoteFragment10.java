/*
 * Shows an on-screen TV remote inside a ViewFlipper and sends each button's infrared code through
 * the device's consumer IR emitter. onCreateView inflates the layout and registers this fragment
 * as the click listener for every remote button. It also converts one Pronto hex string per button
 * into a comma-separated "frequency,duration,duration,..." string, stores it in irCodes under the
 * button's view id, and fetches the IR service. On a press, onClick counts it and passes the view
 * to sendIrCode. sendIrCode looks the string up by view id, splits it back into a carrier
 * frequency and an int array, and calls ConsumerIrManager.transmit. Every seventh counted press
 * logs one analytics event.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment is itself the View.OnClickListener for the remote buttons, so one onClick handles
 * all of them. It tells buttons apart only by the view id used as the key into irCodes. Every
 * field below is filled in onCreateView, so none is usable before the view exists.
 */
public class TvRemoteFragment10 extends Fragment implements View.OnClickListener{

    /**
     * Maps a button's view id to the pattern string built by convertToIrPattern. It is a raw
     * SparseArray, so sendIrCode has to cast each value back to String. It is rebuilt on every
     * onCreateView.
     */
    SparseArray irCodes;

    /**
     * Has its own anonymous listener instead of this, so its presses only flip the page: they
     * neither transmit nor count toward clickCount.
     */
    Button flipButton;

    /**
     * Obtained in onCreateView and used only in onClick to log the event sent every seventh press.
     */
    FirebaseAnalytics analytics;

    /**
     * Every findViewById below searches this view. Each id must exist in the view_flipper layout,
     * otherwise the lookup yields null and the following setOnClickListener throws a
     * NullPointerException.
     */
    View rootView;

    /**
     * Both animations are loaded in onCreateView and attached to the flipper, so each showNext
     * fades the old page out and the new one in.
     */
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;

    /**
     * Counts presses since the last analytics event. It runs 0 to 7 and is reset to 0 each time onCreateView
     * builds the view, so a partial count is lost when the view is rebuilt.
     */
    int clickCount;

    /**
     * Boxed, so it must be assigned before the first click reaches sendIrCode. onCreateView sets it before
     * returning, and clicks are dispatched only after that.
     */
    Boolean hasIrEmitter;
    /**
     * Stays null until initIrManager runs at the end of onCreateView. sendIrCode dereferences it
     * only after finding a pattern and confirming hasIrEmitter.
     */
    ConsumerIrManager irManager;

    /**
     * Turns a pressed view into one IR transmission. It looks up the view id in irCodes, splits
     * the stored string at commas, and treats the first part as the carrier frequency and the rest
     * as the durations. A view with no entry in irCodes sends nothing.
     */
    private void sendIrCode(View view) {
        // SparseArray.get returns null for an id that was never put. That happens for any
        // listener-registered button without a code, and the null is what the next check guards
        // against.
        String irPattern = (String)irCodes.get(view.getId());

        // The && stops at a null pattern, so hasIrEmitter is unboxed in the else-if only when no
        // pattern was found or the emitter is absent.
        if(irPattern != null && hasIrEmitter){
            // convertToIrPattern always ends the string with a comma, and String.split drops
            // trailing empty strings. For example, "41451,260,520," splits into three parts, not
            // four.
            String[] ary = irPattern.split(",");
            // The array is one shorter than ary because ary[0] holds the frequency. With three
            // parts, subArray gets two durations.
            int[] subArray = new int[ary.length - 1];
            // Copies ary[1..n] into subArray[0..n-1], parsing each as decimal. The strings here
            // were produced by Integer.toString, so they are plain base-10 numbers.
            for (int i = 0; i < subArray.length; i++) {
                subArray[i] = Integer.parseInt(ary[i+1]);
                Log.d("PATTERN",ary[i+1]);
            }
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds. The frequency is parsed from
                // ary[0] at the point of the call.
                irManager.transmit(Integer.parseInt(ary[0]), subArray);
                Log.d("FREQ",ary[0]);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }else if(!hasIrEmitter){

        }else{

        }
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * must remain even though it is empty.
     */
    public TvRemoteFragment10() {
    }

    /**
     * Builds the view and all per-view state in a fixed order. First the layout and the flipper
     * wiring, then the emitter check and the button listeners, then the code table, and last the
     * IR service. Every step finishes before the first click can arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. Attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // getInstance hands back the app-wide analytics object. Calling it on each view creation
        // only refreshes the field.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarts the seven-press cycle each time the view is built.
        clickCount = 0;


        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Loads both animations with the application context, which does not tie them to this
        // fragment's activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // Flipping goes through a separate listener so it never reaches onClick, which would try
        // to look up an IR code for it.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });



        // Checked once per view creation; the boolean result is autoboxed into hasIrEmitter. A
        // device without the feature still shows and counts button presses but never calls
        // transmit.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //Buttons
        Button mute = (Button) rootView.findViewById(R.id.mute);
        // Every remote button below uses this fragment as its listener. A new button needs both a
        // setOnClickListener(this) here and an irCodes.put with the same view id further down.
        mute.setOnClickListener(this);

        Button power = (Button) rootView.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);


        Button AV = (Button) rootView.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);


        Button zero = (Button) rootView.findViewById(R.id.button0);
        zero.setOnClickListener(this);


        Button one = (Button) rootView.findViewById(R.id.button1);
        one.setOnClickListener(this);


        Button two = (Button) rootView.findViewById(R.id.button2);
        two.setOnClickListener(this);


        Button three = (Button) rootView.findViewById(R.id.button3);
        three.setOnClickListener(this);


        Button four = (Button) rootView.findViewById(R.id.button4);
        four.setOnClickListener(this);


        Button five = (Button) rootView.findViewById(R.id.button5);
        five.setOnClickListener(this);


        Button six = (Button) rootView.findViewById(R.id.button6);
        six.setOnClickListener(this);


        Button seven = (Button) rootView.findViewById(R.id.button7);
        seven.setOnClickListener(this);


        Button eight = (Button) rootView.findViewById(R.id.button8);
        eight.setOnClickListener(this);


        Button nine = (Button) rootView.findViewById(R.id.button9);
        nine.setOnClickListener(this);


        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);


        Button Ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);


        Button Ok_Up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_Up.setOnClickListener(this);


        Button Up_Volume = (Button) rootView.findViewById(R.id.volume_UP);
        Up_Volume.setOnClickListener(this);


        Button Up_Ch = (Button) rootView.findViewById(R.id.channel_UP);
        Up_Ch.setOnClickListener(this);


        Button Ok_Left = (Button) rootView.findViewById(R.id.Ok_left);
        Ok_Left.setOnClickListener(this);


        Button Ok = (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);


        Button Ok_Right = (Button) rootView.findViewById(R.id.Ok_right);
        Ok_Right.setOnClickListener(this);


        Button Down_Volume = (Button) rootView.findViewById(R.id.volume_DOWN);
        Down_Volume.setOnClickListener(this);


        Button Down_Ch = (Button) rootView.findViewById(R.id.channel_DOWN);
        Down_Ch.setOnClickListener(this);


        Button Ok_Down = (Button) rootView.findViewById(R.id.OK_Down);
        Ok_Down.setOnClickListener(this);


        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);


        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);


        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);


        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        // No irCodes entry uses R.id.yellow. A press on it is counted in onClick, but sendIrCode
        // finds a null pattern and transmits nothing.
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);



        //SparseArray with buttonPatterns converted from pronto to pulse patters for onscreen buttons
        irCodes = new SparseArray();
        // Each put converts its Pronto string right away, so all conversion cost is paid during
        // onCreateView, not at press time. Keys are view ids, and putting the same id twice would
        // keep only the later pattern.
        irCodes.put(R.id.powerOnOff, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F7 0155 0055 0016 05F7"));
        irCodes.put(R.id.mute, convertToIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.buttonAV, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0155 0055 0016 05F6"));
        irCodes.put(R.id.button1, convertToIrPattern("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.button2, convertToIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F5 0156 0055 0015 05F5"));
        irCodes.put(R.id.button3, convertToIrPattern("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F7 0156 0055 0016 0E44"));
        irCodes.put(R.id.button4, convertToIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05F4 0156 0055 0015 05F4"));
        irCodes.put(R.id.button5, convertToIrPattern("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 05EF 0154 0055 0016 0E30"));
        irCodes.put(R.id.button6, convertToIrPattern("0000 006D 0022 0002 0153 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EE 0153 0055 0016 05EE"));
        irCodes.put(R.id.button7, convertToIrPattern("0000 006D 0022 0002 0156 00AC 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0041 0015 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0015 0015 0016 0015 0016 0016 0016 0015 0015 0015 0016 0016 0016 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 05FD 0156 0056 0016 05FD"));
        irCodes.put(R.id.button8, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0156 0055 0016 0E46"));
        irCodes.put(R.id.button9, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F8 0155 0055 0016 0E41"));
        irCodes.put(R.id.button0, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F9 0155 0055 0016 05F9"));
        irCodes.put(R.id.index, convertToIrPattern("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 05F6 0156 0055 0015 05F6"));
        irCodes.put(R.id.Ch_list, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F7 0156 0055 0015 0E44"));
        irCodes.put(R.id.volume_UP, convertToIrPattern("0000 006D 0022 0002 0155 00AA 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F0 0155 0054 0016 05F0"));
        irCodes.put(R.id.volume_DOWN, convertToIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.channel_UP, convertToIrPattern("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F1 0155 0055 0016 05F1"));
        irCodes.put(R.id.channel_DOWN, convertToIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.menu_full, convertToIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0016 0015 0016 0015 0015 0015 0016 0016 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0040 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0041 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0040 0016 05FA 0156 0055 0015 0E4A"));
        irCodes.put(R.id.Ok, convertToIrPattern("0000 006D 0022 0002 0154 00AA 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05F3 0154 0055 0016 05F3"));
        irCodes.put(R.id.Ok_left, convertToIrPattern("0000 006D 0022 0002 0155 00AA 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F2 0154 0055 0016 05F2"));
        irCodes.put(R.id.Ok_right, convertToIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 05F3 0154 0055 0016 05F3"));
        irCodes.put(R.id.Ok_Up, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.OK_Down, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 05F4 0155 0055 0016 05F4"));
        irCodes.put(R.id.red, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F9 0157 0055 0015 05F9"));
        irCodes.put(R.id.green, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 05F8 0157 0055 0015 05F8"));
        irCodes.put(R.id.blue, convertToIrPattern("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 05F4 0156 0055 0015 05F4"));

        // Must run before any press reaches sendIrCode. It does, because onCreateView finishes on the main
        // thread before clicks are dispatched.
        initIrManager();

        // By the time this returns, irCodes, hasIrEmitter and irManager are all set, which is what
        // sendIrCode relies on.
        return rootView;
    }

    /**
     * Adds nothing beyond the superclass. The view-bound fields keep their values until the next
     * onCreateView reassigns them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //converts PRONTO code to a string with pulse pattern for IRManager
    protected String convertToIrPattern(String proTx) {
        // Wrapped in an ArrayList because the list returned by Arrays.asList has a fixed size, and
        // the remove calls below would throw UnsupportedOperationException on it. Splitting on
        // single spaces means a double space would yield an empty token, which parseInt rejects.
        List<String> ls = new ArrayList<String>(Arrays.asList(proTx.split(" ")));
        // Discards the first token. The following remove(0) calls each act on the new head, so the
        // order of these four lines decides which token plays which role.
        ls.remove(0);
        // The second token is read as hexadecimal and becomes the frequency divisor used below.
        int frequency = Integer.parseInt(ls.remove(0), 16);
        // The third and fourth tokens are dropped unread, leaving only the duration tokens in ls.
        ls.remove(0);
        ls.remove(0);
        for (int i = 0; i < ls.size(); i++) {
            // Rewrites each remaining token in place as its hex value times 26, in decimal. For
            // example, "000A" becomes 10 and then "260". Every token must be valid hex, or
            // parseInt throws NumberFormatException.
            ls.set(i, Integer.toString(Integer.parseInt(ls.get(i), 16) * 26));
        }
        double T=0.241246;
        // The product frequency*T is a double, so the division is done in floating point and then
        // truncated by the int cast. For example, a frequency token of "0064" (100) gives 1000000
        // / 24.1246 ≈ 41451.46, stored as "41451". Inserting at index 0 puts it ahead of the
        // durations, where sendIrCode expects it. A frequency token of zero divides by 0.0 and the
        // cast gives Integer.MAX_VALUE.
        ls.add(0, Integer.toString((int)(1000*1000/(frequency*T))));
        String ret = "";
        // Joins every element with a comma after each one, so the result always ends in ',', for
        // example "41451,260,520,". sendIrCode's split removes that trailing comma.
        for (Iterator<String> iterator = ls.iterator(); iterator.hasNext(); ) {
            ret += iterator.next() + ',';
        }
        return ret;
    }

    //Initialise IRManager
    public void initIrManager() {
        // Requires the fragment to be attached, since getActivity() is dereferenced. onCreateView
        // meets this by calling it as its last step.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    //onClick for all buttons on screen
    @Override
    public void onClick(View v) {
        // Incremented before sending, so every press on a listener-registered button counts,
        // including presses with no code, no emitter, or a failed transmit.
        clickCount ++;
        sendIrCode(v);
        // Checked after the send, so the analytics work never delays the IR transmission. With
        // counts 1 to 6 nothing happens, and the seventh press logs one event and resets the count
        // to 0.
        if(clickCount == 7){
            clickCount = 0;
            Bundle b = new Bundle();
            b.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks"); //group id
            // The item id is the hosting activity's class name relative to its package, plus
            // "_RC", so events from different host activities stay apart.
            b.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC"); // id/name of item
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, b);
        }
    }
}
