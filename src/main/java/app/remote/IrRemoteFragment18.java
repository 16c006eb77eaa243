/*
 * Shows a flipper of TV remote buttons whose taps send infrared patterns through the device's
 * ConsumerIrManager, and reports tap activity to Firebase Analytics. onCreateView inflates the
 * layout and wires the flip button to advance the flipper. It then makes this fragment the click
 * listener of each remote button, fills codeMap with Pronto hex strings converted by parseIrCode
 * into comma-separated frequency and duration lists, and last fetches the IR service through
 * initIrManager. Each later tap goes through onClick, which counts it and calls sendIrCode.
 * sendIrCode looks the button's id up in codeMap, splits the stored string back into a carrier
 * frequency and an int pattern, and transmits only when the device reported an IR emitter.
 */
package app.remote;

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

public class IrRemoteFragment18 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Taps on the remote buttons since the last analytics event; onClick resets it to 0 at 7, and
     * onCreateView resets it whenever the view is rebuilt.
     */
    int clickCount;
    /**
     * Raw SparseArray keyed by button view id, holding Strings in the form parseIrCode builds:
     * frequency, then durations, each followed by a comma. An id without an entry yields null from
     * get, which sendIrCode treats as nothing to send.
     */
    SparseArray codeMap;
    /**
     * Boxed result of the consumer IR feature check made in onCreateView; sendIrCode unboxes it,
     * so it has to be set before any click is handled.
     */
    Boolean hasIrEmitter;
    /**
     * Obtained in initIrManager at the end of onCreateView and used only by sendIrCode to
     * transmit.
     */
    ConsumerIrManager irManager;
    FirebaseAnalytics mFirebaseAnalytics;
    Button mFlipButton;
    /**
     * Loaded from the application context in onCreateView and given to the flipper as its enter
     * and exit animations for each showNext.
     */
    Animation mInAnimation;
    Animation mOutAnimation;
    View mRootView;
    ViewFlipper mViewFlipper;

    private void sendIrCode(View view) {
        // The tapped view's id selects the stored string. Buttons that have this listener but no
        // map entry, namely Ch_list and the red, green, blue and yellow buttons, get null here.
        String irCode = (String) this.codeMap.get(view.getId());
        if (irCode != null && this.hasIrEmitter.booleanValue()) {
            // The string from parseIrCode ends with a comma, and String.split drops the trailing
            // empty element, so split holds exactly the frequency followed by the durations. For
            // example "41451,416,832," splits into three elements and gives the two-entry pattern
            // {416, 832}.
            String[] split = irCode.split(",");
            // One slot fewer than split because element 0 is the carrier frequency, not a
            // duration.
            int[] pattern = new int[(split.length - 1)];
            for (int i = 0; i < split.length - 1; i++) {
                // Offset by one so pattern[0] takes the first duration after the frequency.
                pattern[i] = Integer.parseInt(split[i + 1]);
                Log.d("PATTERN", split[i + 1]);
            }
            try {
                // transmit takes the carrier frequency in hertz and alternating on and off
                // durations in microseconds. NumberFormatException extends
                // IllegalArgumentException, so a malformed frequency string lands in this catch
                // too, as does any pattern that transmit rejects.
                this.irManager.transmit(Integer.parseInt(split[0]), pattern);
                Log.d("FREQ", split[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            this.hasIrEmitter.booleanValue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.mRootView = layoutInflater.inflate(R.layout.view_flipper, viewGroup, false);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        this.clickCount = 0;
        this.mFlipButton = (Button) this.mRootView.findViewById(R.id.view_flipper_button);
        this.mViewFlipper = (ViewFlipper) this.mRootView.findViewById(R.id.viewflipper);
        this.mInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), 17432576);
        this.mOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), 17432577);
        // Both are set before the flip button can be pressed, so each showNext plays them as the
        // current page leaves and the next one enters.
        this.mViewFlipper.setInAnimation(this.mInAnimation);
        this.mViewFlipper.setOutAnimation(this.mOutAnimation);
        // The flip button gets its own anonymous listener rather than this fragment, so flipping
        // pages neither sends IR nor counts toward clickCount.
        this.mFlipButton.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IrRemoteFragment18.this.mViewFlipper.showNext();
            }
        });
        // The string is the PackageManager feature name for a consumer infrared transmitter. The
        // result decides whether sendIrCode transmits at all.
        this.hasIrEmitter = Boolean.valueOf(getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
        Button button = (Button) this.mRootView.findViewById(R.id.mute);
        // Every remote button shares this fragment as its listener, and onClick tells them apart
        // only through the view id that sendIrCode uses as the codeMap key.
        button.setOnClickListener(this);
        Button button2 = (Button) this.mRootView.findViewById(R.id.powerOnOff);
        button2.setOnClickListener(this);
        Button button3 = (Button) this.mRootView.findViewById(R.id.buttonAV);
        button3.setOnClickListener(this);
        Button button4 = (Button) this.mRootView.findViewById(R.id.button0);
        button4.setOnClickListener(this);
        Button button5 = (Button) this.mRootView.findViewById(R.id.button1);
        button5.setOnClickListener(this);
        Button button6 = (Button) this.mRootView.findViewById(R.id.button2);
        button6.setOnClickListener(this);
        Button button7 = (Button) this.mRootView.findViewById(R.id.button3);
        button7.setOnClickListener(this);
        Button button8 = (Button) this.mRootView.findViewById(R.id.button4);
        button8.setOnClickListener(this);
        Button button9 = (Button) this.mRootView.findViewById(R.id.button5);
        button9.setOnClickListener(this);
        Button button10 = (Button) this.mRootView.findViewById(R.id.button6);
        button10.setOnClickListener(this);
        Button button11 = (Button) this.mRootView.findViewById(R.id.button7);
        button11.setOnClickListener(this);
        Button button12 = (Button) this.mRootView.findViewById(R.id.button8);
        button12.setOnClickListener(this);
        Button button13 = (Button) this.mRootView.findViewById(R.id.button9);
        button13.setOnClickListener(this);
        Button button14 = (Button) this.mRootView.findViewById(R.id.index);
        button14.setOnClickListener(this);
        Button button15 = (Button) this.mRootView.findViewById(R.id.Ch_list);
        button15.setOnClickListener(this);
        Button button16 = (Button) this.mRootView.findViewById(R.id.Ok_Up);
        button16.setOnClickListener(this);
        Button button17 = (Button) this.mRootView.findViewById(R.id.volume_UP);
        button17.setOnClickListener(this);
        Button button18 = (Button) this.mRootView.findViewById(R.id.channel_UP);
        button18.setOnClickListener(this);
        Button button19 = (Button) this.mRootView.findViewById(R.id.Ok_left);
        button19.setOnClickListener(this);
        Button button20 = (Button) this.mRootView.findViewById(R.id.Ok);
        button20.setOnClickListener(this);
        Button button21 = (Button) this.mRootView.findViewById(R.id.Ok_right);
        button21.setOnClickListener(this);
        Button button22 = (Button) this.mRootView.findViewById(R.id.volume_DOWN);
        button22.setOnClickListener(this);
        Button button23 = (Button) this.mRootView.findViewById(R.id.channel_DOWN);
        button23.setOnClickListener(this);
        Button button24 = (Button) this.mRootView.findViewById(R.id.OK_Down);
        button24.setOnClickListener(this);
        Button button25 = (Button) this.mRootView.findViewById(R.id.menu_full);
        button25.setOnClickListener(this);
        Button button26 = (Button) this.mRootView.findViewById(R.id.red);
        button26.setOnClickListener(this);
        Button button27 = (Button) this.mRootView.findViewById(R.id.green);
        button27.setOnClickListener(this);
        Button button28 = (Button) this.mRootView.findViewById(R.id.blue);
        button28.setOnClickListener(this);
        Button button29 = (Button) this.mRootView.findViewById(R.id.yellow);
        button29.setOnClickListener(this);
        // The listeners are registered before this map and irManager exist. That works because
        // clicks are dispatched on the main thread and cannot arrive until this method has
        // returned.
        this.codeMap = new SparseArray();
        // Each entry is converted once here, so a tap only needs sendIrCode to split the string
        // and parse decimal numbers.
        this.codeMap.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0155 0056 0015 0E46"));
        this.codeMap.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0155 0056 0015 0E46"));
        this.codeMap.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.index, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 064C 0155 0056 0015 0E46"));
        this.codeMap.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.Ok_left, parseIrCode("0000 006D 0022 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.Ok_right, parseIrCode("0000 006D 0046 0002 0155 00AC 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0002 0155 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 064C 0155 0056 0014 0E46"));
        this.codeMap.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0155 0056 0015 0E46"));
        // Runs before the view is returned because sendIrCode dereferences irManager on every tap
        // that has a code and an emitter.
        initIrManager();
        return this.mRootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass. The fields set in onCreateView are reassigned when the
        // view is created again.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,...".
    protected String parseIrCode(String prontoCode) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the
        // remove and add calls below would throw UnsupportedOperationException on it.
        List<String> words = new ArrayList<>(Arrays.asList(prontoCode.split(" ")));
        // Drops the first Pronto word, which this method does not use.
        words.remove(0);
        // The second word is the carrier frequency code, parsed as hexadecimal.
        int carrierWord = Integer.parseInt(words.remove(0), 16);
        // The next two words are the sequence counts. Both are discarded, so every remaining word
        // is treated as one duration whatever those counts say.
        words.remove(0);
        words.remove(0);
        for (int i = 0; i < words.size(); i++) {
            // Each remaining hex word counts carrier periods and is scaled by a fixed 26 to
            // approximate microseconds; for example "0010" is 16 and becomes 416.
            words.set(i, Integer.toString(Integer.parseInt(words.get(i), 16) * 26));
        }
        // The Pronto carrier frequency in hertz is 1000000 / (word × 0.241246). A word of 100
        // gives 1000000 / 24.1246 ≈ 41451.1, which the int cast truncates to 41451. It is inserted
        // at index 0 so that sendIrCode reads it as split[0].
        words.add(0, Integer.toString((int) (1.0E6d / (carrierWord * 0.241246d))));
        // Every element gets a trailing comma, the last one included; sendIrCode's split discards
        // the empty piece after it.
        String result = "";
        for (String word : words) {
            result = result + word + ",";
        }
        return result;
    }

    public void initIrManager() {
        // The string is the name behind Context.CONSUMER_IR_SERVICE. getActivity must be non-null,
        // which holds when this is called from onCreateView.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    @Override
    public void onClick(View view) {
        // Counted before sending, so taps on buttons without a code, or on devices without an
        // emitter, still advance the counter.
        this.clickCount++;
        sendIrCode(view);
        // One event per seven taps. The seventh tap logs and resets the counter to 0, so the
        // eighth starts a new group of seven.
        if (this.clickCount == 7) {
            this.clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            StringBuilder sb = new StringBuilder();
            // item_id is the hosting activity's class name relative to its package with "_RC"
            // appended, which separates events by the activity that shows this fragment.
            sb.append(getActivity().getLocalClassName());
            sb.append("_RC");
            bundle.putString("item_id", sb.toString());
            // Logged under the "join_group" event name, with the bundle's group_id and item_id as
            // its parameters.
            this.mFirebaseAnalytics.logEvent("join_group", bundle);
        }
    }
}
