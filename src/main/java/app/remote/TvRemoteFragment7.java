/*
 * Shows a TV remote layout whose keys send consumer-infrared signals, plus a button that pages
 * through a ViewFlipper with fade animations. onCreateView inflates the layout and registers this
 * fragment as the click listener for the keys. It then converts each hex code string once with
 * parseIrCode into a comma-separated frequency-and-durations string, stores it by view id, and
 * fetches the IR service. onClick passes the clicked view to transmitForView, which splits the
 * stored string back into numbers and sends it, and every seventh key click logs one analytics
 * event. The click counter, code map, emitter flag and IR manager are fields shared by these
 * steps, so clicks depend on onCreateView having run first.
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

public class TvRemoteFragment7 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Counts key clicks since the last analytics event; it is reset to zero in onCreateView and
     * after each logged event.
     */
    int clickCount;
    ConsumerIrManager irManager;
    View rootView;

    ViewFlipper viewFlipper;
    Animation fadeIn;
    Animation fadeOut;


    Button flipperButton;
    /**
     * Maps a button's view id to the string built by parseIrCode; ids never put here map to null.
     */
    SparseArray irCodes;
    /**
     * Boxed flag, so it is null until onCreateView assigns it.
     */
    Boolean hasIrEmitter;


    // Sends the IR pattern mapped to the clicked button twice.
    private void transmitForView(View view) {
        // SparseArray.get returns null for ids with no code, such as index and the four colour
        // keys, so those clicks send nothing but still count in onClick.
        String rawString = (String) this.irCodes.get(view.getId());
        // hasIrEmitter is only set in onCreateView, so this must run after the view has been created.
        if (rawString != null && this.hasIrEmitter.booleanValue()) {
            // parseIrCode's trailing comma does no harm, because String.split drops trailing empty
            // strings; for "259071,52,78," this gives three parts.
            String[] rawInts = rawString.split(",");
            // Element 0 is the carrier frequency, so the pattern holds only the remaining parts,
            // all in the same order.
            int[] patternInts = new int[(rawInts.length - 1)];
            for (int i = 0; i < patternInts.length; i++) {
                // A non-numeric part throws NumberFormatException here, outside the try block, so
                // it propagates out of onClick.
                patternInts[i] = Integer.parseInt(rawInts[i + 1]);
                Log.d("PATTERN", rawInts[i + 1]);
            }
            try {
                // A bad frequency string is also caught below, since NumberFormatException is a
                // subclass of IllegalArgumentException.
                this.irManager.transmit(Integer.parseInt(rawInts[0]), patternInts);
                this.irManager.transmit(Integer.parseInt(rawInts[0]), patternInts);
                Log.d("FREQ", rawInts[0]);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.view_flipper, container, false);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Each new view starts the seven-click analytics cycle again.
        clickCount = 0;

        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded once and reused by every flip.
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(fadeIn);
        viewFlipper.setOutAnimation(fadeOut);
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps to the first child after the last one, so this button cycles
                // through the pages endlessly. Flipper clicks bypass onClick and never count
                // toward analytics.
                TvRemoteFragment7.this.viewFlipper.showNext();
            }
        });


        // The string is the platform's consumer-IR feature name; on devices without it
        // transmitForView sends nothing.
        this.hasIrEmitter = Boolean.valueOf(TvRemoteFragment7.this.getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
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

        // Every code is parsed here once per view creation, so a malformed hex word fails while
        // the view is being built rather than on a click.
        this.irCodes = new SparseArray();
        this.irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0022 0021 0DCC"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0043 0045 0022 0F75"));
        this.irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 000B 0022 0022 0043 0023 0021 0023 0021 0045 0043 0045 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0043 0DCD"));
        this.irCodes.put(R.id.button1, parseIrCode("0000 006D 0000 000D 0021 0023 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0022 0021 0023 0021 0023 0021 0045 0021 0DA9"));
        this.irCodes.put(R.id.button2, parseIrCode("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0DCB"));
        this.irCodes.put(R.id.button3, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0022 0043 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0044 0022 0022 0022 0DAA"));
        this.irCodes.put(R.id.button4, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0022 0022 0022 0021 0023 0021 0045 0043 0022 0022 0DC8"));
        this.irCodes.put(R.id.button5, parseIrCode("0000 006D 0000 000C 0022 0022 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0045 0043 0045 0022 0DAA"));
        this.irCodes.put(R.id.button6, parseIrCode("0000 006D 0000 000C 0022 0023 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0044 0DCE"));
        this.irCodes.put(R.id.button7, parseIrCode("0000 006D 0000 000D 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0022 0DAC"));
        this.irCodes.put(R.id.button8, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0045 0043 0023 0021 0023 0021 0DCF"));
        this.irCodes.put(R.id.button9, parseIrCode("0000 006D 0000 000C 0021 0022 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0043 0022 0022 0045 0021 0DAD"));
        this.irCodes.put(R.id.button0, parseIrCode("0000 006D 0000 000D 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0022 0021 0DCF"));
        this.irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 000C 0021 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0045 0022 0022 0022 0022 0022 0023 0021 0023 0043 0DCE"));
        this.irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0023 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0021 0DCB"));
        this.irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 000C 0022 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0022 0022 0044 0043 0023 0021 0022 0022 0045 0021 0DA8"));
        this.irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 000C 0022 0023 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0045 0043 0022 0022 0023 0022 0023 0022 0022 0021 0DCC"));
        this.irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 000C 0022 0022 0043 0023 0021 0023 0021 0022 0022 0022 0022 0022 0022 0044 0043 0023 0021 0023 0021 0022 0022 0045 0021 0DA9"));
        this.irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0022 0043 0022 0022 0022 0022 0023 0021 0023 0021 0045 0043 0045 0021 0022 0022 0022 0043 0DCC"));

        this.irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0022 0022 0045 0043 0044 0022 0022 0043 0023 0021 0DCB"));
        this.irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 000B 0021 0022 0022 0022 0043 0023 0021 0022 0022 0022 0022 0022 0022 0045 0043 0045 0043 0045 0021 0023 0021 0DAB"));
        this.irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0021 0022 0022 0022 0043 0023 0021 0DCD"));
        this.irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 000C 0022 0022 0043 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0021 0022 0044 0044 0022 0DAA"));
        // Runs last in onCreateView, where the fragment is attached and getActivity() is non-null.
        initIrManager();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a hex IR code into "frequency,duration,duration,...," form.
    protected String parseIrCode(String rawIrCode) {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw UnsupportedOperationException on remove.
        List<String> irCode = new ArrayList(Arrays.asList(rawIrCode.split(" ")));
        irCode.remove(0);
        // Only the second word is used, parsed as hex; the first word is discarded before it.
        int frequency = Integer.parseInt(irCode.remove(0), 16);
        // The third and fourth words are dropped, and every word after them becomes a duration
        // whatever their value is.
        irCode.remove(0);
        irCode.remove(0);
        for (int i = 0; i < irCode.size(); i++) {
            // Each remaining hex word is scaled by 26 in place, so "0003" becomes "78".
            irCode.set(i, Integer.toString(Integer.parseInt(irCode.get(i), 16) * 26));
        }
        // The frequency is inserted at index 0 only after the loop, so it is not scaled. Example:
        // for "0000 0010 0000 0001 0002 0003", the frequency word is 16, and 16 * 0.241246 =
        // 3.859936. 1E06 divided by that, truncated by the int cast, gives 259071. The output is
        // "259071,52,78,".
        irCode.add(0, Integer.toString((int) (1E06 / (frequency * 0.241246))));
        String transmitString = "";
        for (String s : irCode) {
            transmitString = transmitString + s + ",";
        }
        return transmitString;
    }

    public void initIrManager() {
        // This is the only place irManager is set, so transmitForView must not run before
        // onCreateView.
        TvRemoteFragment7.this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }
    @Override
    public void onClick(View v) {
        // The counter advances before transmission, so a key with no code still counts.
        clickCount++;
        transmitForView(v);
        // Example: clicks one to six only transmit, and the seventh also logs the event and resets
        // the count so the fourteenth logs again.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is built from the host activity's class name, so the same fragment in
            // different activities logs under different ids.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            this.firebaseAnalytics.logEvent("join_group", params);
        }
    }
}
