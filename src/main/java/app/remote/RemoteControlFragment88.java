/*
 * Shows a remote-control layout inside a ViewFlipper and sends infrared signals when its buttons
 * are pressed. onCreateView inflates the layout, sets up a fade-animated page flip, registers this
 * fragment as the click listener for each remote button, and fills irCodes by converting one hex
 * code per button id through parseIrCode. onClick passes the clicked view to transmitForButton,
 * which splits the stored string into a carrier frequency and a duration pattern for
 * ConsumerIrManager. Every seventh click also logs an analytics event. irCodes, hasIrEmitter and
 * irManager are all set in onCreateView, so clicks rely on it having run first.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment88 extends Fragment implements View.OnClickListener {
    /**
     * Keys are button view ids and values are the comma strings built by parseIrCode, frequency
     * first and durations after. The map is a raw type, so reads need a String cast.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    Button flipperButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Counts clicks since the last analytics event; it runs from 0 to 6, resets on the seventh
     * click and resets again whenever the view is recreated.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    /**
     * Boxed result of the consumerir feature check; transmitForButton unboxes it, so it must be
     * set before any click arrives.
     */
    Boolean hasIrEmitter;
    View rootView;


    /**
     * Looks up the view's id, parses the stored string and sends it through irManager. Views
     * without an entry, and devices without an emitter, return before any parsing.
     */
    private void transmitForButton(View view) {

        String irCodesValuesById = (String) irCodes.get(view.getId());
        if (irCodesValuesById == null || !this.hasIrEmitter) {
            return;
        }
        // String.split drops trailing empty strings, so the comma parseIrCode appends after the
        // last value adds no empty token: "36044,887,887," yields three tokens, one frequency and
        // two durations.
        String[] split = irCodesValuesById.split(",");
        // The first token is the frequency, so the pattern holds one element fewer than the split.
        int[] pattern = new int[(split.length - 1)];
        for (int i = 0; i < pattern.length; i++) {
            // Durations are parsed outside the try block, so a non-numeric token here throws out
            // of the click handler instead of being caught below.
            pattern[i] = Integer.parseInt(split[i + 1]);
            Log.d("PATTERN", split[i + 1]);
        }
        try {
            // The same frequency and pattern are sent twice in a row; transmit is synchronous, so
            // the second send starts only after the first has finished.
            this.irManager.transmit(Integer.parseInt(split[0]), pattern);
            this.irManager.transmit(Integer.parseInt(split[0]), pattern);
            Log.d("FREQ", split[0]);
        } catch (IllegalArgumentException e) {
            // Also catches a bad frequency token, since NumberFormatException extends
            // IllegalArgumentException; the error is only printed and the click goes on to the
            // analytics step.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View root = layoutInflater.inflate(R.layout.view_flipper, viewGroup, false);
        rootView = root;
        this.analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting here drops any partly counted run of clicks each time the view is rebuilt.
        this.clickCount = 0;
        final Button flipperButton = root.findViewById(R.id.view_flipper_button);
        this.flipperButton = flipperButton;
        this.viewFlipper = (ViewFlipper) root.findViewById(R.id.viewflipper);
        // Both fades come from the application context and are reused for every flip.
        this.inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        this.outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        this.viewFlipper.setInAnimation(this.inAnimation);
        this.viewFlipper.setOutAnimation(this.outAnimation);
        // The flipper button has its own listener and is not in irCodes, so flipping pages neither
        // transmits nor counts toward analytics.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();

            }
        });
        // When the feature is absent this is false and transmitForButton returns early for every
        // button.
        this.hasIrEmitter = Boolean.valueOf(getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
        ((Button) root.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) root.findViewById(R.id.yellow)).setOnClickListener(this);
        // Codes are stored after the listeners are set, which works because no click can arrive
        // before the view is returned. Each button registered above gets an entry here, so none of
        // them hits the null check in transmitForButton.
        this.irCodes = new SparseArray();
        // The strings differ in token count; parseIrCode keeps every token after the four header
        // words, so no count word is checked against the real length.
        this.irCodes.put(R.id.powerOnOff, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0CA8"));
        this.irCodes.put(R.id.buttonAV, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.button1, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.button2, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0CC8"));
        this.irCodes.put(R.id.button3, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.button4, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.button5, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));
        this.irCodes.put(R.id.button6, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.button7, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.button8, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.button9, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.button0, parseIrCode("0000 0073 0000 000D 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.index, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0CC8"));
        this.irCodes.put(R.id.Ch_list, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.volume_UP, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.volume_DOWN, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.channel_UP, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.channel_DOWN, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.menu_full, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.Ok, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0040 0020 0CA8"));
        this.irCodes.put(R.id.Ok_left, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.Ok_right, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.Ok_Up, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.OK_Down, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8"));
        this.irCodes.put(R.id.red, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0CA8"));
        this.irCodes.put(R.id.green, parseIrCode("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0040 0CC8"));
        this.irCodes.put(R.id.blue, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8"));
        this.irCodes.put(R.id.yellow, parseIrCode("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0020 0CA8"));
        // Fetched last; irManager is used only after the emitter check in transmitForButton
        // passes.
        initIrManager();
        return this.rootView;
    }

    /**
     * Adds nothing to the superclass; the fields are reassigned on the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /* Converts a Pronto hex code into "frequency,duration,duration,..." */
    protected String parseIrCode(String irCode) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and header
        // words are removed below. Splitting on one space assumes exactly one space between
        // tokens.
        ArrayList values = new ArrayList(Arrays.asList(irCode.split(" ")));
        // The first header word is dropped without being checked.
        values.remove(0);
        // The second word, read as hex, scales every duration and sets the frequency; 0073 gives
        // 115.
        int frequencyCode = Integer.parseInt((String) values.remove(0), 16);
        // Words three and four are dropped, leaving only duration tokens in the list.
        values.remove(0);
        values.remove(0);
        for (int i = 0; i < values.size(); i++) {
            // Each remaining hex token is multiplied by the carrier period, frequencyCode *
            // 0.241246. For example, with 0073, 0020 gives 32 * 27.743 = 887 and 0040 gives
            // 64 * 27.743 = 1775.
            values.set(i, Integer.toString((int) (Integer.parseInt((String) values.get(i), 16) * frequencyCode * 0.241246d)));
        }
        // Inserted at index 0 only after the loop, so the loop converts durations alone. With
        // frequencyCode 115 this is 1e6 / 27.743, truncated toward zero by the int cast.
        values.add(0, Integer.toString((int) (1.0E6d / (((double) frequencyCode) * 0.241246d))));
        Iterator iterator = values.iterator();
        // Every value, including the last one, gets a trailing comma, e.g. "36044,887,887,...,".
        String result = "";
        while (iterator.hasNext()) {
            StringBuilder sb = new StringBuilder();
            sb.append(result);
            sb.append((String) iterator.next());
            sb.append(",");
            result = sb.toString();
        }
        // Only transmitForButton reads this string, and its split tolerates the trailing comma.
        return result;
    }

    public void initIrManager() {
        // getSystemService can return null where the service is absent; irManager is reached only
        // after hasIrEmitter is true.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for all remote buttons registered in onCreateView.
     */
    @Override
    public void onClick(View view) {
        // Counted before transmitting, so clicks on devices without an emitter still count toward
        // the event.
        this.clickCount++;
        transmitForButton(view);
        // Fires on clicks 7, 14, 21 and so on, because the counter restarts from 0 here.
        if (this.clickCount == 7) {
            this.clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            StringBuilder sb = new StringBuilder();
            // Activity class name relative to its package; getActivity must be attached for this
            // call.
            sb.append(getActivity().getLocalClassName());
            sb.append("_RC");
            bundle.putString("item_id", sb.toString());
            // Logged under the join_group event name with the group and item ids as its
            // parameters.
            this.analytics.logEvent("join_group", bundle);
        }
    }
}
