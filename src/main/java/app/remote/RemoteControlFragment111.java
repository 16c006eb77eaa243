/*
 * Turns taps on an on-screen remote into infrared transmissions. onCreateView inflates the flipper
 * layout and makes this fragment the click listener of every remote button. It also fills irCodes
 * with one Pronto-style hex string per button id, each converted by parseIrCode into a
 * comma-separated "frequency,duration,..." string. A click reaches onClick, which hands the view
 * to sendIrCode; that method looks the string up by view id, splits it back into a frequency and
 * an int pattern, and passes both to ConsumerIrManager.transmit when the device reports the
 * consumer IR feature. onClick also counts clicks and logs an analytics event on every seventh
 * one, and all of this depends on fields that onCreateView must set first.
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
 * Implements OnClickListener itself so that one onClick serves every remote button; the page-flip
 * button is the exception and uses its own anonymous listener.
 */
public class RemoteControlFragment111 extends Fragment implements View.OnClickListener {
    /**
     * Set once per onCreateView from the package manager; sendIrCode unboxes it, so it has to be
     * assigned before any remote button can be clicked.
     */
    Boolean hasIrBlaster;
    ConsumerIrManager irManager;
    View rootView;
    /**
     * Raw SparseArray keyed by button view id, with String values produced by parseIrCode, which
     * sendIrCode casts back; an id with no entry yields null.
     */
    SparseArray irCodes;
    Button flipButton1;
    ViewFlipper viewFlipper;
    Animation fadeIn;
    Animation fadeOut;
    /**
     * Number of remote-button clicks since the last analytics event; reset in onCreateView and
     * after each event, so it only runs from 0 up to 7.
     */
    int clickCount;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * The stored string is split on commas: parts[0] is the frequency and the rest form the
     * pattern. parseIrCode ends the string with a comma, and String.split drops trailing empty
     * strings, so parts has no empty last element; for "38028,546,572," parts has length 3 and
     * pattern becomes {546, 572}.
     */
    private void sendIrCode(View view) {
        String irCode = (String) irCodes.get(view.getId());
        // A null lookup or a device without the IR feature skips transmission altogether.
        if (irCode != null && hasIrBlaster) {
            String[] parts = irCode.split(",");
            int[] pattern = new int[parts.length - 1];
            for (int i = 0; i < pattern.length; i++) {
                // Index i + 1 shifts past the frequency held at index 0, so pattern keeps the same
                // order as the converted hex words.
                pattern[i] = Integer.parseInt(parts[i + 1]);
                Log.d("PATTERN", parts[i + 1]);
            }
            // An IllegalArgumentException from parsing the frequency or from transmit is printed,
            // and the click is otherwise dropped without reaching the caller.
            try {
                irManager.transmit(Integer.parseInt(parts[0]), pattern);
                Log.d("FREQ", parts[0]);
            } catch (IllegalArgumentException exc) {
                exc.printStackTrace();
            }
        } else if (!hasIrBlaster) {
            // no IR emitter: nothing is sent
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // The analytics count starts over each time the view is rebuilt.
        clickCount = 0;
        flipButton1 = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper= rootView.findViewById(R.id.viewflipper);

        // Both fades are loaded from the application context and installed on the flipper, so each
        // showNext cross-fades the outgoing and incoming children.
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeIn);
        viewFlipper.setOutAnimation(fadeOut);

        flipButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext moves to the flipper's next child and wraps to the first after the
                // last; these clicks bypass onClick and are not counted.
                viewFlipper.showNext();

            }
        });

        // The feature check runs once per view creation, and sendIrCode relies on its result for
        // every click afterwards.
        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        hasIrBlaster = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // The local variable names matter only here; what links each button to its code is the
        // view id, which onClick passes on to the irCodes lookup.
        Button mutbutton = rootView.findViewById(R.id.mute);
        mutbutton.setOnClickListener(this);

        Button powerOnOff = rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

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


        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button CH_List = rootView.findViewById(R.id.Ch_list);
        CH_List.setOnClickListener(this);

        Button OK_Up = rootView.findViewById(R.id.Ok_Up);
        OK_Up.setOnClickListener(this);

        Button Volume_UP = rootView.findViewById(R.id.volume_UP);
        Volume_UP.setOnClickListener(this);

        Button Channel_UP = rootView.findViewById(R.id.channel_UP);
        Channel_UP.setOnClickListener(this);

        // Ok_left and Ok_right receive the listener, but no irCodes entry is put for their ids, so
        // their clicks are counted while sendIrCode finds null and sends nothing.
        Button Ok_Left = rootView.findViewById(R.id.Ok_left);
        Ok_Left.setOnClickListener(this);

        Button OKbtn = rootView.findViewById(R.id.Ok);
        OKbtn.setOnClickListener(this);

        Button Ok_right = rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);


        Button VOlUME_dOWN = rootView.findViewById(R.id.volume_DOWN);
        VOlUME_dOWN.setOnClickListener(this);
        Button chanelDown = rootView.findViewById(R.id.channel_DOWN);
        chanelDown.setOnClickListener(this);

        Button Ok_Down = rootView.findViewById(R.id.OK_Down);
        Ok_Down.setOnClickListener(this);

        Button Full_mENu = rootView.findViewById(R.id.menu_full);
        Full_mENu.setOnClickListener(this);
        Button btnRed = rootView.findViewById(R.id.red);
        btnRed.setOnClickListener(this);
        Button btnGreen = rootView.findViewById(R.id.green);
        btnGreen.setOnClickListener(this);
        Button btnBlue = rootView.findViewById(R.id.blue);
        btnBlue.setOnClickListener(this);
        Button btnYellow = rootView.findViewById(R.id.yellow);
        btnYellow.setOnClickListener(this);


        // Rebuilt on each onCreateView; a second put for the same id would replace the first.
        irCodes = new SparseArray();

        // Each hex code is converted once here, so a click only splits the stored decimal string
        // instead of reparsing hex.
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button1, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button2, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button3, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button4, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button5, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button6, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button7, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button8, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button9, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.button0, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.index, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0003 00AC 00AB 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 00AC 00AB 0015 0041 0015 0E3F"));

        // Fetched last; sendIrCode calls transmit on this manager only when hasIrBlaster is true.
        initIrManager();
        return rootView;
    }

    /**
     * Adds nothing to the Fragment default; the fields set in onCreateView keep their values until
     * the next onCreateView overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String parseIrCode(String code) {
        // Splits on single spaces into a mutable list, because the header words are removed and
        // the remaining words rewritten in place; a double space would produce an empty token and
        // make parseInt throw NumberFormatException.
        List< String > list = new ArrayList < String > (Arrays.asList(code.split(" ")));
        int freq;

        list.remove(0); // Pronto format word, not needed

        // With the codes used here the second word is 006D, so freq becomes 109.
        freq = Integer.parseInt(list.remove(0), 16); // carrier frequency code, from hex to int
        list.remove(0); list.remove(0); // burst pair counts

        // Every remaining hex word is replaced by its value times 26, written in decimal; 0015
        // becomes 21 * 26 = 546, and 00AC becomes 172 * 26 = 4472.
        for (int i = 0; i < list.size(); i++) {
            list.set(i, Integer.toString(Integer.parseInt(list.get(i), 16) * 26));
        }

        // For freq 109, 109 * 0.241246 = 26.295814, and 1000000 divided by that is 38028.x,
        // truncated to 38028; a freq word of 0000 would make the divisor zero, giving Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        list.add(0, Integer.toString((int)(1000000 / (freq * 0.241246)))); // carrier frequency in Hz goes first for the IR blaster.
        Iterator < String > itor = list.iterator();
        // Every element, the last included, is followed by a comma, so the result always ends in
        // ','; the split in sendIrCode then discards the empty trailing field.
        String retstring = "";
        while (itor.hasNext()) {
            retstring += itor.next() + ',';
        }
        return retstring;
    }

    /**
     * Called at the end of onCreateView, while getActivity() is available; the cast is needed
     * because getSystemService returns Object.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // The count rises before sending, including for buttons that send nothing, so the seventh
        // click on any remote button triggers the event.
        clickCount++;
        sendIrCode(v);
        // On clicks 7, 14, 21 and so on, the counter returns to 0 and one JOIN_GROUP event is
        // logged with the fixed group id and an item id made of the hosting activity's local class
        // name plus "_RC".
        if(clickCount==7) {
            clickCount=0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }

    }
}
