/*
 * Runs a fragment that works as an infrared remote control. onCreateView inflates a ViewFlipper
 * layout and registers this fragment as the click listener for the remote buttons. It then fills
 * irCodes with one transmit string per button id, each built by encodeIrPattern from a
 * Pronto-format hex string. A click goes through onClick to sendIrCode, which looks up the string
 * by view id, splits it into a carrier frequency and a list of durations, and passes them to the
 * ConsumerIrManager when the device reports the consumer IR feature. The field c counts these
 * clicks, and a Firebase Analytics event is logged on every seventh one.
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
 * Implements View.OnClickListener so that one onClick serves every remote button, with the clicked
 * view's id choosing the IR string.
 */
public class RemoteControlFragment9 extends Fragment implements View.OnClickListener{

    /**
     * Maps a button view id to a string of the form "frequency,duration,duration,...," produced by
     * encodeIrPattern. It is a raw SparseArray, so sendIrCode has to cast each value back to
     * String.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed Boolean that stays null until onCreateView sets it from the package manager.
     * sendIrCode unboxes it.
     */
    Boolean hasIrEmitter;
    ViewFlipper viewFlipper;
    Animation fadeIn;
    Animation fadeOut;
    Button flipButton;
    /**
     * Counts clicks routed through onClick, from 0 up to 7. onCreateView resets it to 0, so the
     * count restarts whenever the view is rebuilt.
     */
    int c;
    View rootview;
    /**
     * Analytics instance used by onClick to log the click-count event.
     */
    FirebaseAnalytics Fa;

    public RemoteControlFragment9() {
        // Required empty public constructor
    }
    /**
     * Sends the IR signal mapped to the clicked view. It does nothing when the view id has no
     * irCodes entry or when the device lacks an IR emitter, so buttons without a code are
     * harmless.
     */
    private void sendIrCode(View view ) {
        String pattern = (String) irCodes.get(view.getId());
        if (pattern != null) {
            // hasIrEmitter is assigned in onCreateView before any of these listeners can fire.
            if (this.hasIrEmitter) {

                String[] array = pattern.split(",");
                // Slot 0 of the split string is the frequency, so the pattern gets one element
                // fewer. For "41451,260,520," the split yields ["41451","260","520"], because
                // String.split drops the trailing empty piece. The pattern then becomes [260,
                // 520].
                int[] irpatternn = new int[array.length - 1];
                for (int i = 0; i < irpatternn.length; ++i) {
                    irpatternn[i] = Integer.parseInt(array[i + 1]);
                    Log.d("PATTERN", "" + array[i + 1]);
                }
                // The catch covers a bad frequency, since NumberFormatException extends
                // IllegalArgumentException, and any IllegalArgumentException that transmit throws.
                // Durations are parsed in the loop above, outside this block.
                try {
                    int irFreqqq = Integer.parseInt(array[0]);
                    irManager.transmit(irFreqqq, irpatternn);
                    Log.d("FREQ", "" + array[0]);

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container. The fragment returns it, and
        // the framework adds it.
        rootview = inflater.inflate(R.layout.view_flipper, container, false);
        Fa=FirebaseAnalytics.getInstance(getContext());

        // Restarts the analytics click count for each new view.
        c=0;

        flipButton = (Button) rootview.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootview.findViewById(R.id.viewflipper);
        // The animations are loaded from the application context. The ViewFlipper uses them on
        // every showNext call.
        fadeIn = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeIn);
        viewFlipper.setOutAnimation(fadeOut);
        // The flip button gets its own listener rather than this fragment, so flipping pages never
        // sends IR and never advances the click counter.
        flipButton.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewFlipper.showNext();


                    }

                }
        );


        // Read once per view creation. If the device does not report FEATURE_CONSUMER_IR, every
        // mapped button still counts clicks but never transmits.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        Button mute = (Button) rootview.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button power = (Button) rootview.findViewById(R.id.powerOnOff);
        power.setOnClickListener(this);

        Button av = (Button) rootview.findViewById(R.id.buttonAV);
        av.setOnClickListener(this);

        Button button0 = (Button) rootview.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = (Button) rootview.findViewById(R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = (Button) rootview.findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = (Button) rootview.findViewById(R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = (Button) rootview.findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = (Button) rootview.findViewById(R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = (Button) rootview.findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = (Button) rootview.findViewById(R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = (Button) rootview.findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = (Button) rootview.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        // Index and Ch_list are registered as listeners but get no irCodes entry below. Their
        // clicks only increment the counter.
        Button index = (Button) rootview.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button chlist = (Button) rootview.findViewById(R.id.Ch_list);
        chlist.setOnClickListener(this);

        Button btnup = (Button) rootview.findViewById(R.id.Ok_Up);
        btnup.setOnClickListener(this);

        Button btnvolume_UP = (Button) rootview.findViewById(R.id.volume_UP);
        btnvolume_UP.setOnClickListener(this);

        Button btnchannel_UP = (Button) rootview.findViewById(R.id.channel_UP);
        btnchannel_UP.setOnClickListener(this);

        Button btnleft = (Button) rootview.findViewById(R.id.Ok_left);
        btnleft.setOnClickListener(this);

        Button btnOK= (Button) rootview.findViewById(R.id.Ok);
        btnOK.setOnClickListener(this);

        Button btnright= (Button) rootview.findViewById(R.id.Ok_right);
        btnright.setOnClickListener(this);

        Button btnvolume_DOWN = (Button) rootview.findViewById(R.id.volume_DOWN);
        btnvolume_DOWN.setOnClickListener(this);

        Button btnchannel_DOWN = (Button) rootview.findViewById(R.id.channel_DOWN);
        btnchannel_DOWN.setOnClickListener(this);

        Button btnOkdown = (Button) rootview.findViewById(R.id.OK_Down);
        btnOkdown.setOnClickListener(this);

        Button menu_full = (Button) rootview.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);

        Button red = (Button) rootview.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootview.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootview.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootview.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);
        // A fresh map is built on each onCreateView. The listeners above are already attached, but
        // no click can be dispatched before this method returns the view, so the map is always
        // full by the time onClick runs.
        this.irCodes = new SparseArray<>();
        // Each button's Pronto string is converted once here, and the result is stored under that
        // button's view id. A later put with the same id would replace the earlier entry.
        String a=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.powerOnOff, a);

        String b=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D4 0156 0055 0015 0E4F");
        irCodes.put(R.id.mute, b);

        // From here to the end of onCreateView the name c means this local string, not the click counter
        // field. Code added below that needs the counter must write this.c.
        String c=encodeIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.buttonAV, c);

        String d=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button1, d);

        String e=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button2, e);

        String f=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button3, f);

        String g=encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button4, g);

        String h= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button5, h);

        String i= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button6, i);

        String j= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button7, j);

        String k= encodeIrPattern("0000 006D 0022 0002 0156 00AC 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button8, k);

        String l= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button9, l);

        String m= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.button0, m);

        String n= encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0155 0055 0015 0E4A");
        irCodes.put(R.id.volume_UP, n);

        String o= encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0155 0055 0015 0E4A");
        irCodes.put(R.id.volume_DOWN, o);

        String p= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.channel_UP, p);

        String q= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.channel_DOWN, q);

        String r= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.Ok_Up, r);

        String s= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.Ok_left, s);

        String t= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.Ok, t);

        String u= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.Ok_right, u);

        String v= encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F");
        irCodes.put(R.id.OK_Down, v);

        String w= encodeIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D1 0155 0055 0015 0E4A");
        irCodes.put(R.id.menu_full, w);

        String x = encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A");
        irCodes.put(R.id.red, x);

        String y = encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A");
        irCodes.put(R.id.green, y);

        String z = encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A");
        irCodes.put(R.id.blue, z);

        String aa = encodeIrPattern("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A");
        irCodes.put(R.id.yellow, aa);
        // The IR service is fetched from the hosting activity at the end of view creation, so
        // irManager is set before any click can reach sendIrCode.
        this.initIrManager();


        return rootview;


    }
    /**
     * Only delegates to the superclass. The fields that hold views and codes are not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Encode the IR pattern from the Pronto format (hex) to a Consumer IR Manager format (Frequency,Pattern) (decimal)
     * Each burst count is converted to microseconds with a fixed period of 26 per cycle.
     * @param irPronto The IR pattern in Pronto format
     * @return The generated IR pattern
     */
    protected String encodeIrPattern(String irPronto) {
        // Copies the words into an ArrayList because the list returned by Arrays.asList has a
        // fixed size, and the remove calls below would fail on it. An input with fewer than four
        // words throws IndexOutOfBoundsException in the removes that follow.
        List<String> pattern = new ArrayList<String>(Arrays.asList(irPronto.split(" ")));
        // Drops the first word unread.
        pattern.remove(0);
        // The second word, parsed as hex, is the frequency value used at the end. For example,
        // "0064" gives 100.
        int frequency = Integer.parseInt(pattern.remove(0), 16);
        // The third and fourth words are discarded. Every word after them is treated as a burst
        // count.
        pattern.remove(0);
        pattern.remove(0);
        // Converts each remaining hex word to decimal and multiplies it by 26. For example, "000A"
        // becomes 10 × 26 = 260 and "0014" becomes 520. A non-hex word throws
        // NumberFormatException.
        for(int i = 0; i < pattern.size(); i++) {
            pattern.set(i,
                    Integer.toString(Integer.parseInt(pattern.get(i), 16) * 26));
        }
        // Puts the carrier frequency at index 0, ahead of the durations. With a frequency value of
        // 100, this is 1000000 / (100 × 0.241246) = 41451.3, which truncates to 41451. If the word
        // were zero, the division gives Infinity, and casting that to int yields
        // Integer.MAX_VALUE.
        pattern.add(0,
                Integer.toString((int)(1000000 / (frequency * 0.241246))));
        // Joins every element with a trailing comma, so "0000 0064 0001 0000 000A 0014" returns
        // "41451,260,520,". sendIrCode relies on split discarding the final empty field.
        String code = "";
        for (String returnedPattern : pattern)
        {
            code += (returnedPattern + ",");
        }
        return code;
    }

    /**
     * Instantiate the Consumer IR Manager
     * Retreive system service.
     */
    public void initIrManager() {
        // The result is cast to ConsumerIrManager. The call needs the fragment to be attached,
        // because getActivity must return an activity here.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    @Override
    public void onClick(View v) {

        // The counter increments on every button click routed here, including buttons with no IR
        // code and clicks on devices without an emitter.
        c++;

        // The transmit happens before the analytics check, so every click tries to send whether or
        // not an event is logged.
        sendIrCode(v);

        // The event fires on the seventh click and the count restarts. Clicks 1 through 6 log
        // nothing, click 7 logs and sets c to 0, and click 14 logs again.
        if(c==7)
        {
            c=0;
            Bundle params_rc = new Bundle();
            params_rc.putString("group_id", "Remote_Button_Clicks");
            // item_id is the local class name of the object getActivity() returns, followed by "_RC".
            params_rc.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // Logs the predefined "join_group" event with the group and item parameters set above.
            Fa.logEvent("join_group",params_rc);
        }

    }
}
