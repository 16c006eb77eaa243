/*
 * Turns taps on remote-control buttons into infrared transmissions through the device's consumer
 * IR service, with the buttons laid out on pages that a flip button cycles through. onCreateView
 * inflates the layout, registers this fragment as click listener for each remote button, checks
 * for an IR emitter, fills irCodes by converting each button's hex word list with encodeIrCode,
 * and lastly fetches irManager. A tap then runs onClick, which counts it and calls transmitCode.
 * transmitCode looks the button id up in irCodes, splits the stored comma string back into a
 * frequency and an int pattern, and passes them to ConsumerIrManager.transmit. Listeners are only
 * attached in onCreateView, so no tap is handled before the fields it reads have been set.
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

/**
 * One onClick serves every remote button registered in onCreateView and picks the code by the
 * view's id. The flip button has its own anonymous listener and never transmits.
 */
public class IrRemoteFragment16 extends Fragment implements View.OnClickListener{
    /**
     * Set by the feature check in onCreateView; while it is false, transmitCode sends nothing. It
     * is a boxed Boolean, so it is unboxed when read and must be assigned before the first tap
     * reaches transmitCode.
     */
    Boolean hasIrEmitter;
    /**
     * Maps a button's view id to the comma-separated string built by encodeIrCode: the carrier
     * frequency first, then the scaled durations, each followed by a comma. It is rebuilt on every
     * onCreateView.
     */
    SparseArray irCodes;
    /**
     * Assigned by initIrManager at the end of onCreateView and used only by transmitCode, and only
     * when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Taps since the last analytics event or since the view was last created; after each onClick
     * returns it is between 0 and 6.
     */
    int clickCount;
    //***************************initialize the transmitter of ir signals************************
    public void initIrManager() {
        // Goes through the host activity, so the fragment must be attached; onCreateView calls
        // this after irCodes is filled and before returning the view.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    //****************************sending the infrared signals to the supported devices*********************
    private void transmitCode(View v) {
        // The clicked view's id is the key, so a view whose id was never put into irCodes yields
        // null and nothing is sent.
        String pattern = (String) this.irCodes.get(v.getId());
        // Both conditions must hold; with no stored string or no IR emitter the method returns
        // without touching irManager.
        if (pattern!=null && this.hasIrEmitter) {
            // The string from encodeIrCode ends with a comma, but split drops trailing empty
            // strings, so arr holds only the frequency and the durations. For "41451,260,520," arr
            // is ["41451", "260", "520"].
            final String[] arr = pattern.split(",");
            // One slot shorter than arr because arr[0] is the frequency, not a duration; in the
            // example newArr has length 2.
            final int[] newArr = new int[(arr.length - 1)];
            int i = 0;
            while (i < newArr.length) {
                // The index is shifted by one to skip the frequency, giving newArr[0] = 260 and
                // newArr[1] = 520 in the example.
                newArr[i] = Integer.parseInt(arr[i + 1]);
                Log.d("PATTERN", arr[i + 1]);
                i++;
            }
            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on and off durations in microseconds; the example sends [260, 520]
                // at 41451 Hz.
                this.irManager.transmit(Integer.parseInt(arr[0]), newArr);
                // Runs only when transmit returned without throwing, so a logged frequency means
                // the call was accepted.
                Log.d("FREQ", arr[0]);
            } catch (IllegalArgumentException e) {
                // This also catches NumberFormatException, a subclass, from parsing arr[0]. A
                // failed send is only printed, and onClick carries on normally.
                e.printStackTrace();
            }
        } else if (hasIrEmitter){
        }


    }


    /**
     * Builds the whole remote each time the view is created: layout, flipper animations,
     * listeners, emitter check and the code table, then the IR service last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false so the inflated tree is not attached to container; the fragment framework
        // adds the returned view itself.
        rootView = inflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.view_flipper, container, false);
        // Kept for onClick, which logs one event per seven taps.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount=0;
        flipButton = (Button)rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);
        // Both animations come from the platform's fade resources; set as in and out animations,
        // they make each showNext fade the current page out and the next one in.
        fadeInAnimation =  AnimationUtils.loadAnimation(this.getContext().getApplicationContext(),android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.getContext().getApplicationContext(),android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button only advances the flipper, and showNext wraps from the last page back to
        // the first, so repeated taps cycle through every page.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // Same string as PackageManager.FEATURE_CONSUMER_IR; checked before any listener can fire
        // a transmit, so transmitCode always sees an assigned value.
        this.hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each remote button shares this fragment as its listener, so a button added here also
        // needs a matching irCodes entry below or its taps send nothing.
        Button btnOne = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute);
        btnOne.setOnClickListener(this);

        Button com = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff);
        com.setOnClickListener(this);

        Button com2 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV);
        com2.setOnClickListener(this);

        Button com3 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0);
        com3.setOnClickListener(this);

        Button com4 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1);
        com4.setOnClickListener(this);

        Button com5 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2);
        com5.setOnClickListener(this);

        Button com6 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3);
        com6.setOnClickListener(this);

        Button com7 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4);
        com7.setOnClickListener(this);

        Button com8 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5);
        com8.setOnClickListener(this);

        Button com9 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6);
        com9.setOnClickListener(this);

        Button com10 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7);
        com10.setOnClickListener(this);

        Button com11 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8);
        com11.setOnClickListener(this);

        Button com12 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9);
        com12.setOnClickListener(this);

        Button com13 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index);
        com13.setOnClickListener(this);

        Button com14 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list);
        com14.setOnClickListener(this);

        Button com15 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up);
        com15.setOnClickListener(this);

        Button com16 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP);
        com16.setOnClickListener(this);

        Button com17 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP);
        com17.setOnClickListener(this);

        Button com18 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left);
        com18.setOnClickListener(this);

        Button com19 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok);
        com19.setOnClickListener(this);

        Button com20 = (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right);
        com20.setOnClickListener(this);

        Button com21= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN);
        com21.setOnClickListener(this);

        Button com22= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN);
        com22.setOnClickListener(this);

        Button com23= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down);
        com23.setOnClickListener(this);

        Button com24= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full);
        com24.setOnClickListener(this);

        Button com25= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red);
        com25.setOnClickListener(this);

        Button com26= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green);
        com26.setOnClickListener(this);

        Button com27= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue);
        com27.setOnClickListener(this);

        Button com28= (Button) this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow);
        com28.setOnClickListener(this);



        // Keys are the same view ids the buttons above were found by. Each string is converted
        // once here, so a tap only splits and parses an already converted value. Putting the same
        // id twice would keep only the last value.
        this.irCodes = new SparseArray();
        // Each literal is a list of hex words separated by single spaces, in the shape
        // encodeIrCode expects: four header words, of which only the second is read, then the
        // duration words.
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOnOff, encodeIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, encodeIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));

        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, encodeIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red, encodeIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green, encodeIrCode("0000 006D 0000 0024 0157 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FD 0157 0055 0015 04D8"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue, encodeIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow, encodeIrCode("0000 006D 0000 0024 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        // Called last but before the view is returned, so irManager is set before any tap can
        // reach transmitCode.
        initIrManager();
        return this.rootView;
    }

    /**
     * Calls the superclass only; the fields that hold views and the code table keep their values
     * until onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //*****************************convert a Pronto hex code into the carrier frequency and the pulse pattern********************************************
    protected String encodeIrCode(String signal) {
        // Copies into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove calls below would throw on it. Splitting on one space means words must be
        // separated by exactly one space, or empty tokens would fail hex parsing.
        List<String> pattern = new ArrayList(Arrays.asList(signal.split(" ")));
        // The first header word is dropped without being read.
        pattern.remove(0);
        // Parsed as hex; for a word "0064" this is 100, and the frequency computed from it below
        // is (int)(1000000 / (100 × 0.241246)) = 41451, truncated rather than rounded. A word of
        // "0000" divides by zero in doubles, giving infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        int dutyCycle = Integer.parseInt(pattern.remove(0), 16);
        // Together with the next line, this drops the third and fourth header words, so only
        // duration words remain; their values are not checked against the number of durations.
        pattern.remove(0);
        pattern.remove(0);
        // Taken after the four removals, so the loop touches only duration words.
        int size = pattern.size();
        for (int i = 0; i < size; i++) {
            // Each hex word is read as a count and multiplied by 26, then stored back as a decimal
            // string: "000A" becomes "260" and "0014" becomes "520".
            pattern.set(i, Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
        }
        // 0.241246 turns the Pronto frequency word into a carrier frequency in Hz
        pattern.add(0, Integer.toString((int) (1000000.0d / (((double) dutyCycle) * 0.241246d))));
        // The frequency has just been put at index 0, so the loop below builds
        // "frequency,d1,d2,...," with a comma after every element, including the last; the example
        // gives "41451,260,520,".
        String irCode = "";
        for (String code : pattern) {
            irCode = irCode + code + ",";
        }
        // This is the value stored in irCodes, and transmitCode relies on the frequency being the
        // first piece.
        return irCode;
    }

    //************************send the infrared signal of the clicked button and log every seventh click********************************************************************

    @Override
    public void onClick(View view) {
        // Counted before transmitting, so a tap counts even when transmitCode sends nothing
        // because there is no emitter or no code.
        this.clickCount++;
        // transmitCode handles its own IllegalArgumentException, so the analytics check below
        // still runs after a rejected send.
        transmitCode(view);

        // The counter goes back to 0 here, so one event is logged for every seven clicks. onCreateView also
        // resets it, which restarts the count each time the view is rebuilt.
        if (this.clickCount == 7) {
            this.clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the host activity's class name relative to its package, so
            // the item id names the screen the remote sits in; this needs the fragment to be
            // attached.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            // Sends one event under the predefined join_group name, grouping the taps as
            // Remote_Button_Clicks.
            this.analytics.logEvent("join_group", params);
        }

    }


}
