/*
 * Shows a TV remote layout inside a ViewFlipper and sends an infrared signal through
 * ConsumerIrManager for each button pressed. onCreateView inflates the layout and wires the flip
 * button and every remote button to this fragment's onClick. It also checks for an IR emitter and
 * fills irCodes, which maps view ids to strings that toIrCodeString builds from Pronto hex codes.
 * A click goes through onClick to sendIrCode, which looks up the view's string, splits it into a
 * carrier frequency and a pulse pattern, and transmits it. onClick also counts presses and logs a
 * Firebase Analytics event on every seventh one.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment34 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    View rootView;
    ViewFlipper viewFlipper;
    Animation inAnimation, outAnimation;
    /**
     * Presses since the view was created or since the last analytics event; it lies between 0 and
     * 6 between clicks.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    /**
     * Raw map from a button's view id to the comma string made by toIrCodeString; sendIrCode casts
     * each value back to String.
     */
    SparseArray irCodes;
    /**
     * Set by initIrManager at the end of onCreateView, before the view can receive clicks.
     */
    ConsumerIrManager irManager;
    /**
     * Result of the consumer IR feature check in onCreateView; it stays null until then.
     */
    Boolean hasIrEmitter;
    Button flipButton;

    private void sendIrCode(View view) {
        String irCodeString = (String) irCodes.get(view.getId());
        // Unboxes the Boolean, so hasIrEmitter must be set before any click; onCreateView sets it before
        // returning the view. Views with no entry in irCodes send nothing.
        if (irCodeString != null && hasIrEmitter) {
            // The string ends in a comma, but split drops trailing empty entries, so part 0 is the
            // frequency in Hz and each later part is one duration; for example "41451,241,241,"
            // gives three parts and a two-entry pattern.
            String[] irCodeParts = irCodeString.split(",");

            int pattern[] = new int[irCodeParts.length - 1];

            for (int i = 0; i < pattern.length; i++) {
                // Durations are in microseconds and alternate on and off, starting with on, which
                // is the pattern form ConsumerIrManager.transmit takes.
                pattern[i] = Integer.parseInt(irCodeParts[i + 1]);
                Log.d("PATTERN", irCodeParts[i + 1]);
            }

            // The catch also takes a NumberFormatException from parsing the frequency, because
            // that class extends IllegalArgumentException; a failure is only printed, and the
            // click then has no other effect.
            try {
                irManager.transmit(Integer.parseInt(irCodeParts[0]), pattern);
                irManager.transmit(Integer.parseInt(irCodeParts[0]), pattern);
                Log.d("FREQ", irCodeParts[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Reset on each view creation, so the seven-press count starts over whenever the view is
        // rebuilt.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // These fades play on each showNext call from the flip button.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through the pages.
                viewFlipper.showNext();
            }
        });


        // This string equals PackageManager.FEATURE_CONSUMER_IR; on a device without an emitter
        // every press still counts toward analytics, but sendIrCode transmits nothing.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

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


        // Keys are R.id values and each string is converted once here. Only red, green, blue and
        // yellow have listeners but no entry, so pressing them just counts the click.
        irCodes = new SparseArray<String>();
        irCodes.put(R.id.powerOnOff, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0017 0019 0017 0019 0406"));
        irCodes.put(R.id.mute, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0018 0018 0017 0019 041e"));
        irCodes.put(R.id.buttonAV, toIrCodeString("0000 0067 0000 000d 0060 0018 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0031 0017 0019 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 03fc"));
        irCodes.put(R.id.button1, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0017 0019 0017 0019 0017 0018 044f"));
        irCodes.put(R.id.button2, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0017 0019 0017 0019 0017 0019 0436"));
        irCodes.put(R.id.button3, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0031 0017 0019 0017 0018 0018 0018 0017 0019 0436"));
        irCodes.put(R.id.button4, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0017 0019 0017 0019 0017 0018 0018 0018 041f"));
        irCodes.put(R.id.button5, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0017 0019 0017 0019 0017 0018 0437"));
        irCodes.put(R.id.button6, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0031 0017 0019 0017 0018 0018 0018 0017 0019 041e"));
        irCodes.put(R.id.button7, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0018 0018 0017 0019 041e"));
        irCodes.put(R.id.button8, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0017 0019 0017 0019 0406"));
        irCodes.put(R.id.button9, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0017 0019 0017 0018 0018 0018 0018 0018 0436"));
        irCodes.put(R.id.button0, toIrCodeString("0000 0067 0000 000d 005f 0019 002f 0019 0017 0019 0017 0019 002f 0019 0017 0019 0017 0019 0017 001a 002f 0019 0017 0019 0017 0019 0017 0019 0017 041d"));
        irCodes.put(R.id.index, toIrCodeString("0000 0067 0000 0010 0060 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 02b7"));
        irCodes.put(R.id.Ch_list, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0407"));
        irCodes.put(R.id.volume_UP, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0018 0018 0017 0019 041e"));
        irCodes.put(R.id.Ok_Up, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 002f 0018 0030 0018 0030 0018 0018 0018 0018 0017 0019 0017 0019 03ee"));
        irCodes.put(R.id.channel_UP, toIrCodeString("0000 0067 0000 000d 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0017 0019 0017 0018 0018 0018 0018 0018 0436"));
        // Upper-case hex digits such as 000D parse the same as lower-case ones under radix 16.
        irCodes.put(R.id.Ok_left, toIrCodeString("0000 0067 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0422"));
        irCodes.put(R.id.Ok, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03ef"));
        irCodes.put(R.id.Ok_right, toIrCodeString("0000 0067 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 040A"));
        irCodes.put(R.id.volume_DOWN, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0031 0017 0018 0018 0018 0018 0018 0017 0019 0406"));
        irCodes.put(R.id.OK_Down, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0017 0019 0017 0019 0017 0018 0018 0018 03d7"));
        irCodes.put(R.id.channel_DOWN, toIrCodeString("0000 0067 0000 000d 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0017 0019 0017 0019 0017 0018 041f"));
        irCodes.put(R.id.menu_full, toIrCodeString("0000 0067 0000 000d 0061 0017 0019 0017 0019 0017 0019 0017 0019 0017 0019 0017 0031 0017 0031 0017 0031 0017 0019 0017 0019 0017 0019 0017 0019 041e"));
        // Fetched last, but still before the view is returned and can take clicks.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Fields such as rootView and irCodes keep their values after the view is destroyed;
        // onCreateView replaces them when the view is created again.
        super.onDestroyView();
    }

    // Turns a Pronto hex code into "frequency,duration,duration,...,"
    protected String toIrCodeString(String pulses) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the steps below remove
        // and insert. Words must be separated by exactly one space, since a double space yields an
        // empty word that parseInt rejects.
        List<String> temp = new ArrayList<String>(Arrays.asList(pulses.split(" ")));
        // Each remove(0) shifts the list. These four calls drop the first word, take the second as
        // the frequency word, then drop the third and fourth, the two sequence counts of the
        // Pronto format, leaving only duration words.
        temp.remove(0);
        int freq = Integer.parseInt(temp.remove(0), 16);
        temp.remove(0);
        temp.remove(0);
        for (int i = 0; i < temp.size(); i++) {
            int dec = Integer.parseInt(temp.get(i), 16);
            // Each Pronto unit becomes microseconds at one carrier period, freq * 0.241246, per
            // unit, e.g. with 0x0067, 0x0018 = 24 gives 596 and 0x0060 = 96 gives 2385.
            temp.set(i, Integer.toString((int) (dec * freq * 0.241246D)));
        }
        // The carrier frequency in Hz is the inverse of that period. For example, a frequency word
        // of 0x0064 = 100 gives 1e6 / 24.1246, truncated to 41451, and a unit count of 10 then
        // gives 241 microseconds. A frequency word of 0 makes d infinite, and the cast then yields
        // Integer.MAX_VALUE.
        double d = 1.0E6D / (freq * 0.241246D);
        temp.add(0, Integer.toString((int) d));
        // The loop leaves a trailing comma, which the split in sendIrCode ignores.
        String irCodeString = "";
        for (String s : temp) {
            irCodeString += s + ",";
        }
        return irCodeString;
    }

    public void initIrManager() {
        // getActivity() is non-null here because this runs inside onCreateView while the fragment
        // is attached.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Counts every registered button, including those with no IR code and presses on devices
        // with no emitter.
        clickCount++;
        sendIrCode(view);

        // Report every seventh button press
        if (clickCount == 7) {
            // Resetting before the event is built keeps the count cycling through 1 to 7, so
            // events fire at presses 7, 14, 21 and so on.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package, plus
            // "_RC", so events can be told apart by which activity hosts this remote.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
