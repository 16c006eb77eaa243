/*
 * Drives an on-screen TV remote whose key presses are sent as infrared bursts. onCreateView builds
 * everything at once: it inflates a flipping layout, makes this fragment the click listener of
 * every key, fills a SparseArray keyed by view id with converted codes, and finally fetches the
 * ConsumerIrManager. A key press reaches onClick, which counts it and calls transmitCode.
 * transmitCode splits the stored string back into a carrier frequency and an int pattern and
 * passes both to ConsumerIrManager.transmit, but only when the device reports the consumer IR
 * feature. Every seventh counted press logs one Firebase Analytics event.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Remote screen. Each button's view id maps to a Pronto code that onCreateView converts once into
 * "frequency,duration,..." text, and a press sends that code through ConsumerIrManager.
 */
public class RemoteFragment22 extends Fragment implements View.OnClickListener{
    /**
     * Holds the alternate key pages; the flip button below advances it with a fade.
     */
    ViewFlipper viewFlipper;
    /**
     * Only control that does not use this fragment as listener, so its presses are neither counted
     * nor transmitted.
     */
    Button flipButton;
    /**
     * Fade-in and fade-out animations the ViewFlipper plays on each page change.
     */
    Animation in,out;
    /**
     * Presses since the last analytics event; onClick keeps it within 0 to 6 between calls by
     * resetting on reaching 7.
     */
    int clickCount;
    /**
     * Obtained in onCreateView and used only by onClick to log the seventh-press event.
     */
    FirebaseAnalytics  analytics;
    /**
     * Inflated root layout; every findViewById in onCreateView searches this view.
     */
    View v22;
    /**
     * Raw SparseArray from button view id to a "freq,d1,d2,..." string, so reads need a cast to
     * String; filled once in onCreateView and only read afterwards.
     */
    SparseArray irCodes;
    /**
     * This is a boxed Boolean that stays null until onCreateView sets it, so reading it before then throws
     * on unboxing.
     */
    Boolean hasIREmitter;
    /**
     * Set by initIrManager as the last step of onCreateView, after all listeners and codes are in
     * place.
     */
    ConsumerIrManager irManager;

    /*
        Transmit the code from the Map which corresponds to the button pressed
     */

    private void transmitCode(View button) {

        // The view id is the only key into irCodes, so a button must have the same id in the
        // layout and in the put calls below.
        int id = button.getId();
        // SparseArray.get returns null for an absent key, which sends the press to the else branch
        // and transmits nothing.
        String s = (String) irCodes.get(id);
        if (s != null) {




            // Every button that reaches here gets its listener in onCreateView after hasIREmitter is set, so
            // the unboxing cannot see null.
            if (hasIREmitter) {
                // Turns a stored string back into numbers; for "38028,8918,4472," the trailing
                // comma adds no empty piece because String.split drops trailing empty strings,
                // giving three pieces.
                String[] pieces = s.split(",");
                // One slot fewer than the pieces because piece 0 is the carrier frequency; the
                // three-piece example gives a pattern of length 2.
                int[] pattern = new int[pieces.length - 1];
                for (int i = 0; i < pattern.length; i++) {
                    // Pieces are shifted by one so pattern[0] gets pieces[1]; in the example
                    // pattern becomes {8918, 4472}.
                    pattern[i] = Integer.parseInt(pieces[i + 1]);
                    Log.d("PATTERN",(pieces[i + 1]));
                }

                // only transmit if the device has support IR

                try {
                    // ConsumerIrManager.transmit takes the carrier frequency in hertz and the
                    // on/off durations in microseconds; the example sends 38028 with {8918, 4472}.
                    irManager.transmit(Integer.parseInt(pieces[0]), pattern);
                    // Logged only after transmit returns, so a rejected pattern leaves a stack
                    // trace but no FREQ line.
                    Log.d("FREQ", pieces[0]);

                }


                catch (IllegalArgumentException ex) {
                    // print the error
                    ex.printStackTrace();
                }
            }
        }
        else {
            if (!hasIREmitter){

            }
            else{

            }
        }
    }



    /**
     * Builds the whole screen in one pass, and the order matters. The feature flag is set before
     * the listeners, the code map is filled after them, and the IR manager is fetched last. All of
     * this happens before the view is returned, which is why a press never finds irCodes,
     * hasIREmitter or irManager unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, as a fragment must, because the framework attaches the
        // returned view itself.
        v22 = inflater.inflate(R.layout.view_flipper, container, false);
        // getContext is non-null here since onCreateView runs only while the fragment is attached.
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Resetting the count here restarts the seventh-press rhythm whenever the view is rebuilt.
        clickCount = 0;
        flipButton = (Button)v22.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)v22.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(((this).getContext().getApplicationContext()),android.R.anim.fade_in);
        // Both animations are loaded from the application context, so they do not hold the
        // fragment's context.
        out = AnimationUtils.loadAnimation(((this).getContext().getApplicationContext()),android.R.anim.fade_out);
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);

        // Has its own anonymous listener instead of this, keeping page flips out of onClick, its
        // counter and irCodes.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so repeated presses cycle
                // through the pages.
                viewFlipper.showNext();
            }
        });





        // check whether the device has an IR emitter
        hasIREmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");




        //set onclick listeners for all of our buttons.
        Button muteButton = (Button) v22.findViewById(R.id.mute);
        // Each key takes this fragment as listener. findViewById returns null when the layout
        // lacks an id, and the setOnClickListener call would then throw and abort onCreateView.
        // The same applies to every lookup below.
        muteButton.setOnClickListener(this);
        Button powerbutton = (Button) v22.findViewById(R.id.powerOnOff);
        powerbutton.setOnClickListener(this);

        // A registered id with no entry in irCodes would still count toward analytics but send
        // nothing. Every id registered in this block has an entry below, 29 in all.
        Button AV = (Button) v22.findViewById(R.id.buttonAV);
        AV.setOnClickListener(this);


        Button ZERO = (Button) v22.findViewById(R.id.button0);
        ZERO.setOnClickListener(this);

        Button ONE = (Button) v22.findViewById(R.id.button1);
        ONE.setOnClickListener(this);

        Button TWO = (Button) v22.findViewById(R.id.button2);
        TWO.setOnClickListener(this);

        Button THREE = (Button) v22.findViewById(R.id.button3);
        THREE.setOnClickListener(this);

        Button FOUR = (Button) v22.findViewById(R.id.button4);
        FOUR.setOnClickListener(this);

        Button FIVE = (Button) v22.findViewById(R.id.button5);
        FIVE.setOnClickListener(this);

        Button SIX= (Button) v22.findViewById(R.id.button6);
        SIX.setOnClickListener(this);

        Button SEVEN = (Button) v22.findViewById(R.id.button7);
        SEVEN.setOnClickListener(this);

        Button EIGHT = (Button) v22.findViewById(R.id.button8);
        EIGHT.setOnClickListener(this);

        Button NINE = (Button) v22.findViewById(R.id.button9);
        NINE.setOnClickListener(this);

        Button index = (Button) v22.findViewById(R.id.index);
        index.setOnClickListener(this);

        Button chlist = (Button) v22.findViewById(R.id.Ch_list);
        chlist.setOnClickListener(this);

        Button voldown = (Button) v22.findViewById(R.id.Ok_Up);
        voldown.setOnClickListener(this);

        Button up = (Button) v22.findViewById(R.id.volume_UP);
        up.setOnClickListener(this);

        Button nxt = (Button) v22.findViewById(R.id.channel_UP);
        nxt.setOnClickListener(this);

        Button down = (Button) v22.findViewById(R.id.Ok_left);
        down.setOnClickListener(this);

        Button ok = (Button) v22.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button smals = (Button) v22.findViewById(R.id.Ok_right);
        smals.setOnClickListener(this);


        Button reloze = (Button) v22.findViewById(R.id.volume_DOWN);
        reloze.setOnClickListener(this);

        Button blue = (Button) v22.findViewById(R.id.channel_DOWN);
        blue.setOnClickListener(this);

        Button indes = (Button) v22.findViewById(R.id.OK_Down);
        indes.setOnClickListener(this);

        Button menu = (Button) v22.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);

        Button red = (Button) v22.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) v22.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blau = (Button) v22.findViewById(R.id.blue);
        blau.setOnClickListener(this);

        Button yellow = (Button) v22.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        //create a map that associates IR transmitter blaster
        //control codes ("patterns") with each button OnClick event

        irCodes = new SparseArray();




        // Each string must be space-separated hex words, at least four of them. A short or non-hex
        // string throws inside convertProntoCode and fails onCreateView as a whole. Converting here means a
        // press does no parsing beyond the split.
        irCodes.put(R.id.powerOnOff, convertProntoCode("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        // Each id is put once, so no entry replaces another. The conversion runs for all 29
        // strings before the view is returned, so a malformed string fails screen creation, not a
        // later press.
        irCodes.put(R.id.mute, convertProntoCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.buttonAV, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button1, convertProntoCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button2, convertProntoCode("0000 006D 0023 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button3, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button4, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button5, convertProntoCode("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button6, convertProntoCode("0000 006D 0022 0010 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5F"));
        irCodes.put(R.id.button7, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button8, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button9, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.button0, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.index, convertProntoCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 064B 0156 0055 0016 0E41"));
        irCodes.put(R.id.Ch_list, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.volume_UP, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5E"));
        irCodes.put(R.id.volume_DOWN, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E5E"));
        // The third and fourth words, such as 002F here, are discarded by convertProntoCode, so
        // changing them has no effect on what is sent.
        irCodes.put(R.id.channel_UP, convertProntoCode("0000 006D 002F 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.channel_DOWN, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0613 0155 0055 0015 0E60"));
        irCodes.put(R.id.menu_full, convertProntoCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 064C 0156 0055 0015 0E45"));
        irCodes.put(R.id.Ok, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.Ok_left, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0660 0155 0055 0015 0E57"));
        // Every word after the first four becomes a duration, so adding or removing words here
        // changes the pattern length directly.
        irCodes.put(R.id.Ok_right, convertProntoCode("0000 006D 0024 0015 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0660 0155 0055 0015 0E56"));
        irCodes.put(R.id.Ok_Up, convertProntoCode("0000 006D 0030 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.OK_Down, convertProntoCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0660 0155 0055 0015 0E57"));
        irCodes.put(R.id.red, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.green, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.blue, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0651 0156 0055 0015 0E4C"));
        irCodes.put(R.id.yellow, convertProntoCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0651 0156 0055 0015 0E4C"));

        // Must follow the map fill and come before the return so transmitCode never sees a null
        // irManager for a device that offers the service.
        initIrManager();

        // The same view is also kept in v22, which the lookups above have already used.
        return v22;
    }

    /*
    Helper Function to convert ProntoCode strings to comma-separated strings of carrier frequency and pattern.
     */
    protected String convertProntoCode(String nu) {

        //divide string into 4-character strings:

        List<String> st = new ArrayList<String>(Arrays.asList(nu.split(" ")));
        //remove first element of the list, this is irrelevant:
        st.remove(0);

        //second element is the frequency, parse it an remove it:
        int freq = Integer.parseInt(st.remove(0), 16);

        //throw away two more elements:
        st.remove(0);
        // Each remove(0) shifts the list left. After these four removals the list starts at the
        // fifth word of the input, so "0000 006D 0022 0002 0157 00AC" leaves ["0157", "00AC"] with
        // freq 0x6D = 109.
        st.remove(0);

        //parse each element from Base 16 to Base 10, and multiply by 26
        for (int i = 0; i < st.size(); i++) {
            // Converts in place from hex and scales by 26. "0157" is 343 and becomes "8918", and
            // "00AC" is 172 and becomes "4472". Integer.parseInt throws NumberFormatException on a
            // non-hex word. For the frequency, 109 × 0.241246 is about 26.2958, and 1000000
            // divided by that is about 38028.9, which the int cast truncates to 38028.
            st.set(i, Integer.toString(Integer.parseInt(st.get(i), 16) * 26));
        }

        //calc the carrier freq:
        double fr = (1000000 / (freq * 0.241246));

        //add the freq again:
        st.add(0, Integer.toString((int) fr));

        //now everything is ready, all we need is transform the list in a single string:
        String res = "";

        // Every element, including the last, is followed by a comma, so the result always ends
        // with ",". transmitCode's split ignores that trailing comma.
        for (String ele : st) {
            res += ele + ",";
        }

        // For the example input this returns "38028,8918,4472,", the frequency first and the
        // scaled durations after it.
        return res;
    }

    /**
     * Leaves the view-bound fields set after the view is destroyed; the next onCreateView
     * overwrites all of them.
     */
    @Override
    public void onDestroyView()
    {
        // onDestroyView only delegates to the superclass.
        super.onDestroyView();
    }
    // get a reference to the system-level Service for IR transmitters

    public void initIrManager(){

        // getActivity must be non-null, which holds here because this is called only from
        // onCreateView. The returned service is cast to ConsumerIrManager and stored for every
        // later transmit.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared by all registered keys. The press is transmitted first and counted toward analytics
     * whether or not a code was found or sent.
     */
    @Override
    public void onClick(View v) {
        // Incremented before transmitCode, so a press whose transmit fails still counts.
        clickCount++;
        transmitCode(v);

        // The 7th, 14th, 21st press and so on each log one event. The reset to zero keeps the
        // counter from ever growing past 7.
        if (clickCount == 7){
            clickCount = 0;
            Bundle params = new Bundle();
            // Groups the event under a fixed label, so all remote screens report into the same
            // group.
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the hosting activity's local class name with "_RC", so the event
            // names the screen that sent the presses.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_" + "RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

}
