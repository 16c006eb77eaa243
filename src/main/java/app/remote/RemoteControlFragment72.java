/*
 * Drives an infrared remote screen. onCreateView inflates a ViewFlipper layout, registers this
 * fragment as the click listener for each remote button, and fills buttonCodes with
 * view-id-to-pattern strings that parseIrCode builds from space-separated hex words. A click goes
 * to onClick, which counts it and calls sendIrCode. sendIrCode looks up the pattern by view id,
 * splits it back into a carrier frequency and an int duration array, and passes both to
 * ConsumerIrManager.transmit when the device reports an IR emitter. Every seventh counted click
 * logs one Firebase Analytics event. The shared fields are all set in onCreateView before the view
 * is returned.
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

/**
 * Serves as the one click listener for every remote button. The flip button is the exception: it
 * has its own listener, so pressing it neither sends IR nor counts toward clickCount.
 */
public class RemoteControlFragment72 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Obtained once per view creation and used only by onClick to log the click-batch event.
     */
    FirebaseAnalytics analytics;
    /**
     * Framework fade animations applied to the flipper, so each page change cross-fades.
     */
    Animation inAnimation,outAnimation;
    ViewFlipper viewFlipper;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id, whose values are the comma-joined Strings returned by
     * parseIrCode. A view id with no entry gives null, and sendIrCode then does nothing.
     */
    SparseArray buttonCodes;
    /**
     * Boxed Boolean set from the package manager in onCreateView. sendIrCode unboxes it, so it
     * must be assigned before the first click.
     */
    Boolean hasIrEmitter;
    /**
     * Counts clicks that reach onClick, including buttons with no IR code. It goes back to 0 after
     * each seventh click and whenever the view is recreated.
     */
    int clickCount;
    Button flipButton;
    View rootView;

    /**
     * Turns a stored pattern string into transmit arguments. The first comma token is the
     * frequency and the rest are durations. For "40244,8498,4224," the split gives three tokens,
     * because String.split drops trailing empty strings, so the trailing comma is harmless;
     * finalcodes becomes [8498, 4224] and transmit gets 40244.
     */
    private void sendIrCode(View view) {
        String code = (String) buttonCodes.get(view.getId());
        // Red, green, blue and yellow are registered as listeners but have no entry in
        // buttonCodes, so a click on them stops here.
        if(code != null){
            // On a device without the consumer IR feature, irManager may not be usable, so the
            // whole conversion is skipped.
            if(hasIrEmitter){
                String[] convertedcodes = code.split(",");
                // One slot fewer than the token count, because token 0 is the frequency and not
                // part of the pattern.
                int[] finalcodes = new int[convertedcodes.length - 1];
                for (int i = 1; i < convertedcodes.length; i++){
                    finalcodes[i-1] = Integer.parseInt(convertedcodes[i]);
                    Log.d("PATTERN", convertedcodes[i]);
                }
                // NumberFormatException extends IllegalArgumentException, so this catch covers a
                // bad frequency token as well as a pattern that transmit rejects. In either case
                // the click is dropped after a stack trace.
                try {
                    irManager.transmit(Integer.parseInt(convertedcodes[0]), finalcodes);
                    // Logged only after transmit returns, so a missing FREQ line means transmit
                    // threw.
                    Log.d("FREQ",convertedcodes[0]);
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.view_flipper,container,false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resets the analytics batch each time the view is rebuilt, so a partial count from an
        // earlier view is discarded.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both animations are loaded from the application context, so they are not tied to the
        // host activity.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // An anonymous listener instead of this, so flipping pages is kept out of the IR and
        // analytics path in onClick.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // Checks the same feature string as PackageManager.FEATURE_CONSUMER_IR. The result is
        // fixed for this view's lifetime.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Each id looked up here must exist in the inflated layout, or setOnClickListener is
        // called on null and view creation fails.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button av = rootView.findViewById(R.id.buttonAV);
        av.setOnClickListener(this);
        Button num0 = rootView.findViewById(R.id.button0);
        num0.setOnClickListener(this);
        Button num1 = rootView.findViewById(R.id.button1);
        num1.setOnClickListener(this);
        Button num2 = rootView.findViewById(R.id.button2);
        num2.setOnClickListener(this);
        Button num3 = rootView.findViewById(R.id.button3);
        num3.setOnClickListener(this);
        Button num4 = rootView.findViewById(R.id.button4);
        num4.setOnClickListener(this);
        Button num5 = rootView.findViewById(R.id.button5);
        num5.setOnClickListener(this);
        Button num6 = rootView.findViewById(R.id.button6);
        num6.setOnClickListener(this);
        Button num7 = rootView.findViewById(R.id.button7);
        num7.setOnClickListener(this);
        Button num8 = rootView.findViewById(R.id.button8);
        num8.setOnClickListener(this);
        Button num9 = rootView.findViewById(R.id.button9);
        num9.setOnClickListener(this);

        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button chList = rootView.findViewById(R.id.Ch_list);
        chList.setOnClickListener(this);

        Button okUp = rootView.findViewById(R.id.Ok_Up);
        okUp.setOnClickListener(this);
        Button volumeUp = rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);
        Button channelUp = rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);
        Button okLeft = rootView.findViewById(R.id.Ok_left);
        okLeft.setOnClickListener(this);
        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button okRight = rootView.findViewById(R.id.Ok_right);
        okRight.setOnClickListener(this);
        Button volumeDown = rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);
        Button channelDown = rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);
        Button button_OK_Down = rootView.findViewById(R.id.OK_Down);
        button_OK_Down.setOnClickListener(this);
        Button fullMenu = rootView.findViewById(R.id.menu_full);
        fullMenu.setOnClickListener(this);

        Button button_red = rootView.findViewById(R.id.red);
        button_red.setOnClickListener(this);

        Button button_green = rootView.findViewById(R.id.green);
        button_green.setOnClickListener(this);

        Button button_blue = rootView.findViewById(R.id.blue);
        button_blue.setOnClickListener(this);

        Button button_yellow = rootView.findViewById(R.id.yellow);
        button_yellow.setOnClickListener(this);

        // Rebuilt on every onCreateView. Each parseIrCode call runs once here, so clicks only
        // split an already converted string.
        buttonCodes = new SparseArray();
        buttonCodes.put(R.id.powerOnOff, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 03ff"));
        buttonCodes.put(R.id.mute, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 03ff"));
        buttonCodes.put(R.id.buttonAV, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 03ff"));
        buttonCodes.put(R.id.button1, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
        buttonCodes.put(R.id.button2, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.button3, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.button4, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.button5, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.button6, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
        buttonCodes.put(R.id.button7, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
        buttonCodes.put(R.id.button8, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
        buttonCodes.put(R.id.button9, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));
        buttonCodes.put(R.id.button0, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 03f8"));

        // This entry has more words than the others, but parseIrCode still drops only the first
        // four words and scales every remaining one the same way.
        buttonCodes.put(R.id.index, parseIrCode("0000 0067 0000 0044 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 03ff 0156 00aa 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 03ff"));
        buttonCodes.put(R.id.Ch_list,parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f8"));

        buttonCodes.put(R.id.volume_UP, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03ff"));
        buttonCodes.put(R.id.Ok_Up,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));

        buttonCodes.put(R.id.channel_UP, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.Ok_left,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));
        buttonCodes.put(R.id.Ok,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03ff"));
        buttonCodes.put(R.id.Ok_right,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));

        buttonCodes.put(R.id.volume_DOWN, parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0040 0016 03ff"));
        buttonCodes.put(R.id.OK_Down,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 03ff"));

        buttonCodes.put(R.id.channel_DOWN, parseIrCode("0000 0066 0000 0022 0157 00ab 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 03f9"));
        buttonCodes.put(R.id.menu_full,parseIrCode("0000 0067 0000 0022 0156 00aa 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0016 0016 0040 0016 0016 0016 0016 0016 0016 0016 0040 0016 0016 0016 0016 0016 0040 0016 0016 0016 0040 0016 0040 0016 0040 0016 0016 0016 03ff"));

        // Runs last, once the view and code table are set up. sendIrCode reads irManager only
        // after a click on the returned view.
        initIrManager();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a hex IR code into "frequency,duration,duration,...," for ConsumerIrManager.
    protected String parseIrCode(String hex_code)
    {
        int freq;
        // The words are copied into an ArrayList because Arrays.asList is fixed-size and the
        // removals below would throw on it. Input must be single-space separated: a double space
        // yields an empty token that parseInt rejects.
        List<String> list = new ArrayList<String>(Arrays.asList(hex_code.split(" ")));

        // Four header words are consumed in order, and only the second becomes freq. Input with
        // fewer than four words throws IndexOutOfBoundsException, and the empty string has just
        // one token, so it fails on the second removal.
        list.remove(0);
        freq = Integer.parseInt(list.remove(0), 16);
        list.remove(0);
        list.remove(0);

        // Every remaining word is a duration multiplied by the carrier period, freq * .241246. For
        // example, with word 0x67, 0x16 = 22 becomes 546, 0x40 = 64 becomes 1590 and 0x3ff = 1023
        // becomes 25419. These values reach transmit, which reads them as microseconds.
        for(int i = 0; i < list.size(); i++)
            list.set(i, Integer.toString((int) (Integer.parseInt(list.get(i), 16) * freq * .241246)));

        // The frequency is inserted at index 0 only after the loop, so it is not scaled
        // like the durations. Worked example: word 0x67 = 103 gives 1000000 / (103 * 0.241246) ≈
        // 40244.1, which the int cast truncates to 40244. Word 0x66 = 102 gives 40638.
        list.add(0, Integer.toString((int)((1000000.0 / (freq * .241246)))));

        // The result is every value followed by a comma. For the power entry it starts
        // "40244,8498,4224,546,546,...", from 0x156 = 342 and 0xaa = 170 each multiplied by 103 *
        // .241246 and truncated. The trailing comma is later dropped by split in sendIrCode.
        String irPattern = "";
        for(String str: list)
            irPattern += str + ",";
        return irPattern;
    }

    public void initIrManager()
    {
        // Fetched from the activity each time a view is created. The cast relies on the system
        // returning a ConsumerIrManager for this service name.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Incremented before sending, so a click whose IR send is skipped or fails still counts
        // toward the seventh-click event.
        clickCount++;
        sendIrCode(v);
        // Only the seventh click logs an event, so analytics records one event per seven presses
        // rather than one per press.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle boom = new Bundle();
            boom.putString("group_id","Remote_Button_Clicks");
            // The item id is the host activity's class name relative to its package, plus "_RC",
            // so events from different remote screens can be told apart.
            boom.putString("item_id",getActivity().getLocalClassName()+ "_RC");
            analytics.logEvent("join_group",boom);
        }
    }
}
