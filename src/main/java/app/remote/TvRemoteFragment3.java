/*
 * Turns a page of remote-control buttons into infrared transmissions, with a view flipper that
 * pages through the layout. onCreateView inflates the layout and sets this fragment as the click
 * listener for each remote button. It then runs every button's hex pattern through buildPattern
 * and stores the resulting comma-joined decimal string in irCodes under that button's view id, and
 * last it fetches the IR service. On a click, onClick counts the press and calls sendIrCode, which
 * looks up the view id, parses the stored string back into numbers and transmits them. Every
 * seventh counted press also logs an analytics event. The fields set in onCreateView are shared
 * state that this click path reads.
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
 * A single instance handles every remote button's click, so the buttons are told apart only by the
 * view id that irCodes is keyed by.
 */
public class TvRemoteFragment3 extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; onCreateView finds every button through it and returns it to
     * the framework.
     */
    View rootView;

    /**
     * Pages between the child views of the layout; nextButton advances it one child at a time
     * using the fade animations below.
     */
    ViewFlipper viewFlipper;

    Button nextButton;
    Animation inAnimation, outAnimation;


    /**
     * Raw SparseArray from view id to the string built by buildPattern, so sendIrCode casts values
     * back to String. An id with no entry returns null, and then nothing is sent.
     */
    SparseArray irCodes;

    /**
     * Depends on irCodes, hasIrBlaster and irManager, which are all set in onCreateView. It does nothing
     * when the button has no code or the device lacks an IR emitter.
     */
    private void sendIrCode(View v)  {
        String patternString = (String) irCodes.get(v.getId());

        // hasIrBlaster is a boxed Boolean, so this comparison unboxes it and needs onCreateView to have
        // assigned it first.
        if (patternString != null && hasIrBlaster == true) {

            // buildPattern ends its output with a comma, but split drops trailing empty strings,
            // so substrings holds the frequency first and then only the durations.
            String substrings[] = patternString.split(",");

            // The first element is the frequency, so the pattern is one entry shorter;
            // "41451,24,48," gives a frequency of 41451 and a pattern of [24, 48].
            int[] pattern = new int[substrings.length - 1];
            int patternLength = substrings.length -1;

            for (int i = 0; i < patternLength; i++) {
                // Offset by one to skip the frequency; a non-numeric entry here throws
                // NumberFormatException outside the try block below.
                pattern[i] = Integer.parseInt(substrings[i + 1]);
                Log.d("PATTERN", substrings[i + 1]);
            }

            try {

                // Each call parses the frequency from the first element again, and the same
                // frequency and pattern are sent twice in a row.
                irManager.transmit(Integer.parseInt(substrings[0]), pattern);

                irManager.transmit(Integer.parseInt(substrings[0]), pattern);

                Log.d("FREQ", substrings[0]);

            } catch (IllegalArgumentException errorMessage) {

                // The exception is only printed, so a rejected transmission changes nothing on
                // screen, and the click has still been counted in onClick.
                errorMessage.printStackTrace();

            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Only onClick uses this instance, to log the batched click event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Restarts at zero each time the view is created, so the seven-click batching in onClick
        // begins afresh for each new view.
        clickCount = 0;

        // Add Support to Viewflippers

        nextButton = rootView.findViewById(R.id.view_flipper_button);

        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        inAnimation = AnimationUtils.loadAnimation(getContext()
                .getApplicationContext(), android.R.anim.fade_in);

        outAnimation = AnimationUtils.loadAnimation(getContext()
                .getApplicationContext(), android.R.anim.fade_out);

        // Both animations are set before any showNext call, so each page change fades the old
        // child out while the new one fades in.
        viewFlipper.setInAnimation(inAnimation);

        viewFlipper.setOutAnimation(outAnimation);

        // Uses its own listener rather than this fragment, so paging neither counts toward
        // clickCount nor tries to send a code.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Define all Buttons

        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each remote button below shares this fragment as its listener; adding a button means
        // both registering it here and adding its id to irCodes.
        Button buttonMute = rootView.findViewById(R.id.mute);
        buttonMute.setOnClickListener(this);

        Button buttonPowerOnOff = rootView.findViewById(R.id.powerOnOff);
        buttonPowerOnOff.setOnClickListener(this);

        Button buttonAV = rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);

        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        // The index button is registered, but irCodes gets no entry for its id, so its clicks only
        // advance clickCount.
        Button buttonIndex = rootView.findViewById(R.id.index);
        buttonIndex.setOnClickListener(this);

        Button buttonChlist = rootView.findViewById(R.id.Ch_list);
        buttonChlist.setOnClickListener(this);

        Button buttonUpLeft = rootView.findViewById(R.id.Ok_Up);
        buttonUpLeft.setOnClickListener(this);

        Button buttonVolumeUp = rootView.findViewById(R.id.volume_UP);
        buttonVolumeUp.setOnClickListener(this);

        Button buttonChannelUp = rootView.findViewById(R.id.channel_UP);
        buttonChannelUp.setOnClickListener(this);

        Button buttonLeft = rootView.findViewById(R.id.Ok_left);
        buttonLeft.setOnClickListener(this);

        Button buttonOk = rootView.findViewById(R.id.Ok);
        buttonOk.setOnClickListener(this);

        Button buttonRight = rootView.findViewById(R.id.Ok_right);
        buttonRight.setOnClickListener(this);

        Button buttonVolumeDown = rootView.findViewById(R.id.volume_DOWN);
        buttonVolumeDown.setOnClickListener(this);

        Button buttonChannelDown = rootView.findViewById(R.id.channel_DOWN);
        buttonChannelDown.setOnClickListener(this);

        Button buttonDownOk = rootView.findViewById(R.id.OK_Down);
        buttonDownOk.setOnClickListener(this);

        Button buttonMenu = rootView.findViewById(R.id.menu_full);
        buttonMenu.setOnClickListener(this);

        Button buttonRed = rootView.findViewById(R.id.red);
        buttonRed.setOnClickListener(this);

        Button buttonGreen = rootView.findViewById(R.id.green);
        buttonGreen.setOnClickListener(this);

        Button buttonBlue = rootView.findViewById(R.id.blue);
        buttonBlue.setOnClickListener(this);

        Button buttonYellow = rootView.findViewById(R.id.yellow);
        buttonYellow.setOnClickListener(this);

        // All parsing of the hex strings happens here, once per view creation, so a click only has
        // to split an already converted decimal string.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.mute, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.buttonAV, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.button1, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button2, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button3, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button4, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button5, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button6, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button7, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button8, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button9, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.button0, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.Ch_list, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.volume_UP, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.volume_DOWN, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.channel_UP, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.channel_DOWN, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_Up, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.menu_full, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_right, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.Ok_left, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.OK_Down, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.red, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        irCodes.put(R.id.green, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 030F"));
        irCodes.put(R.id.yellow, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 030F"));
        irCodes.put(R.id.blue, buildPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 030F"));


        // Runs last, but clicks can't reach sendIrCode before onCreateView returns the view, so irManager is
        // set by then.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }




    /**
     * Parses space-separated hex tokens and returns the frequency followed by the converted
     * durations, each followed by a comma. The second token, read as hex, becomes freq, and the
     * first, third and fourth are dropped. For "0000 0064 0000 0001 0001 0002", freq is 100, the
     * durations 1 and 2 become 24 and 48, the frequency becomes 41451, and the result is
     * "41451,24,48,".
     */
    protected String buildPattern(String irPattern) {

        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove calls below would throw on it.
        List<String> patternArray = new ArrayList<>(Arrays.asList(irPattern.split(" ")));

        patternArray.remove(0); //remove the leading 0000
        // With fewer than four tokens one of these removes throws IndexOutOfBoundsException. A
        // freq of zero makes the later double division give Infinity, which the int cast turns
        // into Integer.MAX_VALUE.
        int freq = Integer.parseInt(patternArray.remove(0), 16);
        patternArray.remove(0);
        patternArray.remove(0);

        //convert the hex to decimal

        for (int z = 0; z < patternArray.size(); z++) {

            // Every count is scaled by the parsed carrier period, because transmit takes
            // microseconds. For example, "000A" with a divisor of 0x7F becomes 306.
            String frequency = Integer.toString((int) Math.round(Integer.parseInt(patternArray.get(z), 16)
                    * freq * 0.241246));

            // Each hex token is replaced in place, so after the loop the list holds only decimal
            // durations, in their original order.
            patternArray.set(z, frequency); //update the array value to include the converted numbers.

        }

        // Truncated by the int cast rather than rounded, unlike the durations above; with freq 100
        // this is 1000000 / 24.1246, about 41451.46, giving 41451.
        String time = Integer.toString((int) (1000000 / (freq * 0.241246))); //carrier frequency in Hz

        // Inserted at index 0 only after the loop, so the frequency is never scaled as a duration;
        // sendIrCode reads it as the first element.
        patternArray.add(0, time);

        // Every element, the last one included, gets a trailing comma, which split in sendIrCode
        // then discards.
        String value = "";
        for (String numberValue : patternArray) {
            value += numberValue + ",";
        }
        return value;
    }

    /**
     * Assigned by initIrManager at the end of onCreateView; sendIrCode calls transmit on it.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed, so it stays null until onCreateView runs. Reading it earlier in sendIrCode would throw on
     * unboxing.
     */
    Boolean hasIrBlaster;
    /**
     * Obtained in onCreateView; onClick uses it to log the batched click event.
     */
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts clicks handled by onClick; it returns to 0 when it reaches 7 and whenever the view is
     * created.
     */
    int clickCount;

    /**
     * Reads the service through getActivity(), so it needs the fragment to be attached, as it is
     * while onCreateView runs.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {

        // Incremented before sending, so a click that has no code or fails to transmit still
        // counts.
        clickCount++;

        sendIrCode(view);

        // Exactly 7 triggers the event and resets the counter, so one event is logged per seven
        // clicks; the 7th and 14th clicks log the first and second events.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the host activity's local class name with an _RC suffix, so events
            // from different host activities stay separate.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent("join_group", bundle);
        }
    }
}
