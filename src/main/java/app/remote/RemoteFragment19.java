/*
 * Shows a TV remote layout inside a ViewFlipper and sends infrared commands for its keys.
 * onCreateView inflates the layout, routes every key to the fragment's own onClick, fills
 * buttonCodes by converting Pronto hex strings through buildPattern, and finally fetches the IR
 * service through initIrManager. A key press goes through onClick, which counts it and calls
 * sendIrCode. sendIrCode looks up the key's comma-separated string, splits it into a carrier
 * frequency and a duration pattern, and transmits it when the device reports an IR emitter. Every
 * seventh press logs a Firebase Analytics event, and the click counter is shared by all keys.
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
 * A single instance acts as the click listener for every remote key, so onClick tells keys apart
 * only by the id of the view it receives.
 */
public class RemoteFragment19 extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView from the consumer-IR feature flag. sendIrCode unboxes it, so it must
     * only be read after onCreateView has run.
     */
    Boolean hasIrEmitter;
    /**
     * Fetched by initIrManager as the last step of onCreateView. It is used only when hasIrEmitter
     * is true.
     */
    ConsumerIrManager irManager;
    /**
     * A raw SparseArray keyed by view id, holding the strings built by buildPattern; sendIrCode
     * casts each value back to String. Ids with no entry, such as the four colour keys, return
     * null and transmit nothing.
     */
    SparseArray buttonCodes;
    View rootView;
    Button flipperButton;
    ViewFlipper flipper;
    Animation animation_in;
    Animation Animation_out;

    /**
     * Press counter shared by all keys. It is reset to 0 in onCreateView and again in onClick each
     * time it reaches 7.
     */
    int click;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Turns a stored string such as "37683,8866,4446,546," into a transmit call. The first field
     * becomes the carrier frequency, and every later field becomes one entry of the int pattern,
     * in the same order.
     */
    private void sendIrCode(View v) {
        String code = (String) buttonCodes.get(v.getId());
        // An id missing from buttonCodes, or a device without an emitter, makes the press a silent
        // no-op.
        if (code != null && hasIrEmitter) {
            String[] irData = code.split(",");
            // The pattern is one shorter than the field count because index 0 is the frequency.
            // buildPattern's trailing comma adds no empty field, since String.split drops trailing
            // empty strings.
            int[] irDataInt = new int[irData.length -1];
            for (int i = 0; i < irDataInt.length; i++) {
                // Read with an offset of one, so pattern slot i takes field i+1 and the frequency
                // is skipped.
                irDataInt[i] = Integer.parseInt(irData[i+ 1]);

                Log.d("PATTERN",irData[i+1]);
            }
            try {
                // ConsumerIrManager.transmit takes the carrier in hertz and alternating on/off
                // durations in microseconds. An IllegalArgumentException raised here is only
                // printed, so a rejected pattern leaves no visible effect.
                irManager.transmit(Integer.parseInt(irData[0]), irDataInt); // FREQUENCY, PATTERN ARRAY
                Log.d("FREQ",irData[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The attach flag is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Restarts the analytics count whenever the view is rebuilt.
        click=0;

        flipperButton=rootView.findViewById(R.id.view_flipper_button);
        flipper=rootView.findViewById(R.id.viewflipper);

        // The platform fade animations are loaded once and reused for every flip, in both
        // directions.
        animation_in= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_in);
        Animation_out= AnimationUtils.loadAnimation(getContext().getApplicationContext(),android.R.anim.fade_out);
        flipper.setInAnimation(animation_in);
        flipper.setOutAnimation(Animation_out);

        // Each tap advances to the flipper's next child; showNext wraps from the last child back
        // to the first.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.showNext();
            }
        });

        // Reads the feature flag once per view creation; sendIrCode relies on this cached value
        // instead of asking again on each press.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Every key here points to this.onClick. A key transmits only if its id is also put into
        // buttonCodes below.
        Button button0 =  rootView.findViewById(R.id.mute);
        button0.setOnClickListener(this);
        Button button1 =  rootView.findViewById(R.id.powerOnOff);
        button1.setOnClickListener(this);
        Button button2 =  rootView.findViewById(R.id.buttonAV);
        button2.setOnClickListener(this);
        Button button3 =  rootView.findViewById(R.id.button0);
        button3.setOnClickListener(this);
        Button button4 =  rootView.findViewById(R.id.button1);
        button4.setOnClickListener(this);
        Button button5 =  rootView.findViewById(R.id.button2);
        button5.setOnClickListener(this);
        Button button6 =  rootView.findViewById(R.id.button3);
        button6.setOnClickListener(this);
        Button button7 =  rootView.findViewById(R.id.button4);
        button7.setOnClickListener(this);
        Button button8 =  rootView.findViewById(R.id.button5);
        button8.setOnClickListener(this);
        Button button9 =  rootView.findViewById(R.id.button6);
        button9.setOnClickListener(this);
        Button button10 =  rootView.findViewById(R.id.button7);
        button10.setOnClickListener(this);
        Button button11 =  rootView.findViewById(R.id.button8);
        button11.setOnClickListener(this);
        Button button12 =  rootView.findViewById(R.id.button9);
        button12.setOnClickListener(this);
        Button button13 =  rootView.findViewById(R.id.index);
        button13.setOnClickListener(this);
        Button button14 =  rootView.findViewById(R.id.Ch_list);
        button14.setOnClickListener(this);
        Button button15 =  rootView.findViewById(R.id.Ok_Up);
        button15.setOnClickListener(this);
        Button button16 =  rootView.findViewById(R.id.volume_UP);
        button16.setOnClickListener(this);
        Button button17 =  rootView.findViewById(R.id.channel_UP);
        button17.setOnClickListener(this);
        Button button18 =  rootView.findViewById(R.id.Ok_left);
        button18.setOnClickListener(this);
        Button button19 =  rootView.findViewById(R.id.Ok);
        button19.setOnClickListener(this);
        Button button20 =  rootView.findViewById(R.id.Ok_right);
        button20.setOnClickListener(this);
        Button button22 =  rootView.findViewById(R.id.volume_DOWN);
        button22.setOnClickListener(this);
        Button button23 =  rootView.findViewById(R.id.channel_DOWN);
        button23.setOnClickListener(this);
        Button button25 =  rootView.findViewById(R.id.OK_Down);
        button25.setOnClickListener(this);
        Button button26 =  rootView.findViewById(R.id.menu_full);
        button26.setOnClickListener(this);

        // The colour keys get the shared listener but no entry in buttonCodes, so pressing them
        // only advances the click counter.
        Button button27 =  rootView.findViewById(R.id.red);
        button27.setOnClickListener(this);
        Button button28 =  rootView.findViewById(R.id.green);
        button28.setOnClickListener(this);
        Button button29 =  rootView.findViewById(R.id.blue);
        button29.setOnClickListener(this);
        Button button30 =  rootView.findViewById(R.id.yellow);
        button30.setOnClickListener(this);

        // Each code passes through buildPattern once, here. All of them share the header words
        // 0000 006E 0022 0002, so they get the same carrier value, 37683. The map is filled before
        // the view is returned, so it exists before any click can arrive.
        buttonCodes = new SparseArray<>();
        buttonCodes.put(R.id.powerOnOff, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0056 0015 0E41"));
        buttonCodes.put(R.id.mute, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); //Mute
        buttonCodes.put(R.id.buttonAV, buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41"));// Source
        buttonCodes.put(R.id.button1, buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41")); //1
        buttonCodes.put(R.id.button2, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0056 0015 0E41")); //2
        buttonCodes.put(R.id.button3, buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0056 0015 0E41")); //3
        buttonCodes.put(R.id.button4, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); //4
        buttonCodes.put(R.id.button5, buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41")); //5
        buttonCodes.put(R.id.button6, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); //6
        buttonCodes.put(R.id.button7, buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); //7
        buttonCodes.put(R.id.button8, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); //8
        buttonCodes.put(R.id.button9, buildPattern("0000 006E 0022 0002 0155 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 05EB 0155 0056 0014 0E41")); // 9
        buttonCodes.put(R.id.button0, buildPattern("0000 006E 0022 0002 0155 00AA 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 05EB 0155 0056 0014 0E41")); // 0
        buttonCodes.put(R.id.index, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // INDEX
        buttonCodes.put(R.id.Ch_list, buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41")); // CH_LIST
        buttonCodes.put(R.id.volume_UP, buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // VOLUME+
        buttonCodes.put(R.id.volume_DOWN, buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0056 0015 0E41")); // VOLUME-
        buttonCodes.put(R.id.channel_UP, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // CH_UP
        buttonCodes.put(R.id.channel_DOWN, buildPattern("0000 006E 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // CH_DOWN
        buttonCodes.put(R.id.menu_full, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // MENU_FULL
        buttonCodes.put(R.id.Ok, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0056 0015 0E41")); // OK
        buttonCodes.put(R.id.Ok_left, buildPattern("0000 006E 0022 0002 0154 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41")); // OK_left
        buttonCodes.put(R.id.Ok_right, buildPattern("0000 006E 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E40")); // OK_Right
        buttonCodes.put(R.id.Ok_Up, buildPattern("0000 006E 0022 0002 0155 00AB 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 05EB 0155 0056 0014 0E41")); // OK_Up
        buttonCodes.put(R.id.OK_Down, buildPattern("0000 006E 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EC 0154 0056 0015 0E41")); // OK_Down
        // This runs last. sendIrCode needs irManager to be non-null whenever hasIrEmitter is true,
        // and getActivity() is available while onCreateView runs.
        initIrManager();
                return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the superclass. The fields keep their references to the old views
        // until the next onCreateView replaces them.
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String buildPattern(String input) {
        // The words are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size and would throw UnsupportedOperationException on remove. Input with fewer than four
        // words makes one of the removals below throw IndexOutOfBoundsException.
        List<String> dataList = new ArrayList<>(Arrays.asList(input.split(" ")));
        // Drops the first word, which is 0000 in every code here.
        dataList.remove(0);
        // After that removal the frequency word is at the front; for 006E it parses to 110.
        int frequency = Integer.parseInt(dataList.remove(0), 16);
        // These two removals drop the Pronto burst-pair counts, 0022 and 0002. The once and repeat
        // sequences that follow them stay joined into one pattern.
        dataList.remove(0);
        dataList.remove(0);

        for (int x = 0; x < dataList.size(); x++) {
            // Each remaining hex word is parsed and multiplied by 26. For example, 0015 becomes
            // 21×26=546, 0040 becomes 64×26=1664, and 0155 becomes 341×26=8866.
            dataList.set(x, Integer.toString((Integer.parseInt(dataList.get(x), 16) * 26)));
        }

        // Worked through: 110×0.241246≈26.537, and 1000000/26.537≈37683.0, which the int cast
        // truncates to 37683. A zero frequency word divides by a double zero, giving Infinity,
        // which the cast turns into Integer.MAX_VALUE.
        frequency = (int) (1000000 / (frequency * 0.241246));
        // The frequency goes in at index 0, because sendIrCode reads field 0 as the carrier.
        dataList.add(0, Integer.toString(frequency));

        // Every element is followed by a comma, including the last, so the result ends with "," as
        // in "37683,8866,4446,546,".
        Iterator<String> iterate = dataList.iterator();
        String result = "";
        while(iterate.hasNext()) {
            result += iterate.next() + ",";;
        }
        return result;
    }
    /**
     * Public and callable on its own, but it needs an attached activity, because getActivity() is
     * dereferenced directly.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The counter goes up before the send attempt, so presses that transmit nothing still
        // count toward the next analytics event.
        click++;
        sendIrCode(v);
        // Fires on every seventh press across all keys, then starts counting again from zero.
        if(click==7) {
            click=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, and the
            // group id is the fixed "Remote_Button_Clicks".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

}
