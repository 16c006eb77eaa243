/*
 * Shows a TV remote keypad spread over the pages of a view flipper and sends infrared codes
 * through the device's consumer IR service. onCreateView inflates the layout, wires the flip
 * button and every key button, and converts each key's hex code with buildPattern into a
 * comma-separated "frequency,duration,..." string. Those strings are stored in mIrCodes under the
 * button's view id, and the IR manager is fetched last. A key press goes through onClick to
 * transmitIrCode, which looks the string up by view id, parses it back into a carrier frequency
 * and an int pattern, and sends it. onClick also counts presses and logs one analytics event per
 * seven presses.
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
 * The fragment itself is the click listener for every key button. The flip button has its own
 * anonymous listener, so flipping pages neither transmits anything nor counts toward the analytics
 * batch.
 */
public class RemoteControlFragment97 extends Fragment implements View.OnClickListener {

    Button flipButton;
    ViewFlipper viewFlipper;
    Animation in;
    Animation out;
    /**
     * Presses since the last analytics event. It stays between 0 and 6 between events and is reset
     * to 0 on each onCreateView.
     */
    int clickCount;


    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Root view built in onCreateView. The parameter named v in transmitIrCode and onClick hides
     * this field.
     */
    View v;
    ConsumerIrManager mCIR;
    /**
     * Holds the result of the package manager's FEATURE_CONSUMER_IR check, which transmitIrCode
     * reads on every press to decide whether to send.
     */
    Boolean mHasIrEmitter;
    /**
     * Maps a button's view id to the string built by buildPattern. Every button registered with
     * this listener in onCreateView gets an entry there.
     */
    SparseArray<String> mIrCodes;

    /**
     * Reverses buildPattern's format. Splitting on commas drops the trailing empty piece, so
     * numbers[0] is the frequency and the rest become the pattern; "41451,52,260," gives numbers
     * of length 3 and pattern {52, 260}. An id with no entry gets null and sends nothing.
     */
    private void transmitIrCode(View v) {
        String irCode = mIrCodes.get(v.getId());
        // The null check comes first; mHasIrEmitter is unboxed here and is only set once onCreateView has
        // run.
        if (irCode != null && mHasIrEmitter) {
            String[] numbers = irCode.split(",");
            int[] pattern = new int[numbers.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(numbers[i + 1]);

                Log.d("PATTERN", numbers[i + 1]);
            }
            try {
                // The same frame is sent twice in a row at the same frequency. A
                // NumberFormatException from parsing numbers[0] is an IllegalArgumentException, so
                // it is caught here as well.
                mCIR.transmit(Integer.parseInt(numbers[0]), pattern);
                mCIR.transmit(Integer.parseInt(numbers[0]), pattern);
                Log.d("FREQ", numbers[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (!mHasIrEmitter) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        v = inflater.inflate(R.layout.view_flipper, container, false);
        // Analytics handle, used only by onClick's event on every seventh press.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        v = inflater.inflate(R.layout.view_flipper, container, false);
        flipButton = v.findViewById(R.id.view_flipper_button);
        viewFlipper = v.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        // Fade-in applies to the page that appears and fade-out to the page that leaves, on every
        // showNext call.
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last page back to the first, so this one button cycles
                // through all pages.
                viewFlipper.showNext();
            }
        });
        // Checked once per view creation, before any press can reach transmitIrCode.
        mHasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CONSUMER_IR);


        ((Button) v.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.menu_full)).setOnClickListener(this);

        ((Button) v.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) v.findViewById(R.id.yellow)).setOnClickListener(this);


        // A fresh map is built on every onCreateView, so recreating the view replaces the old
        // entries instead of adding to them. A button registered above without an entry here can
        // be clicked but transmits nothing.
        mIrCodes = new SparseArray<>();
        // The code is split across string literals, and each join must keep exactly one space
        // between tokens because buildPattern splits on single spaces.
        mIrCodes.put(R.id.powerOnOff,
                buildPattern("" +
                        "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022" +
                        " 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 " +
                        "0022 0022 0A40"));


        mIrCodes.put(R.id.mute,
                buildPattern("" +
                        "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022" +
                        " 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 " +
                        "0044 0022 0A40"));

        mIrCodes.put(R.id.buttonAV,
                buildPattern("" +
                        "0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022" +
                        " 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 " +
                        "0022 0A40"));

        // Strings of different lengths all work, because buildPattern converts every token after
        // the fourth and never reads the count fields in the header.
        mIrCodes.put(R.id.button1,
                buildPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));

        mIrCodes.put(R.id.button2,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));

        mIrCodes.put(R.id.button3,
                buildPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.button4,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));

        mIrCodes.put(R.id.button5,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));

        mIrCodes.put(R.id.button6,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));

        mIrCodes.put(R.id.button7,
                buildPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.button8,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.button9,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));

        mIrCodes.put(R.id.button0,
                buildPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));


        mIrCodes.put(R.id.index,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));

        mIrCodes.put(R.id.Ch_list,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0044 0A40"));


        mIrCodes.put(R.id.volume_UP,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.volume_DOWN,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));


        mIrCodes.put(R.id.channel_UP,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.channel_DOWN,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));
        mIrCodes.put(R.id.menu_full,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0022 0022 0022 0022 0A40"));


        mIrCodes.put(R.id.Ok,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0044 0022 0A40"));

        mIrCodes.put(R.id.Ok_left,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));

        mIrCodes.put(R.id.Ok_right,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));

        mIrCodes.put(R.id.Ok_Up,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0022 0022 0A40"));

        mIrCodes.put(R.id.OK_Down,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0022 0022 0A40"));


        mIrCodes.put(R.id.red,
                buildPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0022 0022 0022 0A40"));

        mIrCodes.put(R.id.green,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0022 0044 0A40"));

        mIrCodes.put(R.id.blue,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0044 0022 0022 0A40"));

        mIrCodes.put(R.id.yellow,
                buildPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0044 0044 0A40"));

        // mCIR is only used from click handlers, which cannot fire before onCreateView returns, so setting
        // it last is enough.
        initIrManager();
        return v;
    }

    /**
     * Only defers to the superclass; the fields keep their view references until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a space-separated Pronto hex code into "frequency,duration,duration,...,"
    protected String buildPattern(String pattern) {
        String transmitPattern = "";
        // The input needs at least four space-separated tokens, or one of the remove(0) calls
        // throws. The list is copied into an ArrayList because the fixed-size list from
        // Arrays.asList would reject remove and add.
        List<String> msgArray = new ArrayList<String>(Arrays.asList(pattern.split
                (" ")));
        // Drops the first header token unused, takes the second as the hex frequency field, then
        // drops the third and fourth; every remaining token is a duration.
        msgArray.remove(0);
        int freq = Integer.parseInt(msgArray.remove(0), 16);
        msgArray.remove(0);
        msgArray.remove(0);
        for (int i = 0; i < msgArray.size(); i++) {
            // Each hex duration is parsed and multiplied by 26, so "0002" becomes 52 and "000A"
            // becomes 260.
            msgArray.set(i, Integer.toString(Integer.parseInt(msgArray.get
                    (i), 16) * 26));
        }
        // The converted frequency goes at the front as 1000000 / (freq * 0.241246), truncated to
        // int. A token of "0064" (100) gives 1000000 / 24.1246, about 41451.46, stored as 41451.
        msgArray.add(0, Integer.toString((int) (1000000 / (freq * .241246))));

        for (String s : msgArray) {
            // Every value, the last one included, is followed by a comma; String.split in
            // transmitIrCode discards the empty trailing piece.
            transmitPattern += s + ",";
        }

        return transmitPattern;
    }


    /**
     * Public and can be called again to refresh mCIR, but getActivity() must be non-null at that
     * point because it is dereferenced directly.
     */
    public void initIrManager() {
        mCIR = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The press is counted before transmitting, so it counts even when nothing is sent or the
        // device has no emitter. Presses 1 to 6 only count; the seventh logs one event and resets
        // the count to 0.
        clickCount++;
        transmitIrCode(v);
        if (clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, and the
            // group id is fixed for all remote presses.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
