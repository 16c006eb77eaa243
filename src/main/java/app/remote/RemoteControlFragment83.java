/*
 * A fragment that shows a two-page remote-control layout and sends consumer infrared codes when
 * its keys are tapped. In onCreateView it inflates the layout, wires the flip button to page the
 * ViewFlipper, records whether the device has an IR emitter, makes itself the click listener for
 * the remote keys, fills codeMap with each key's Pronto string converted by buildCommand into a
 * comma-separated decimal list, and then fetches the ConsumerIrManager. A tap reaches onClick,
 * which counts it, hands the view to transmitCode to look up, parse and send the key's list, and
 * logs a Firebase Analytics event on every seventh tap. codeMap, hasIrEmitter and irManager are
 * all set during onCreateView, so they exist before any key can be tapped.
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
 * Acts as the shared View.OnClickListener for the remote keys; the flip button has its own
 * anonymous listener instead, so flipping pages neither transmits nor counts toward analytics.
 */
public class RemoteControlFragment83 extends Fragment
        implements View.OnClickListener
{
    /**
     * System IR service, obtained in initIrManager at the end of onCreateView; transmitCode only
     * reaches it when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by button view id, holding the String built by buildCommand: carrier
     * frequency in Hz followed by burst lengths, all comma-separated with a trailing comma. Ids
     * with no entry return null from get.
     */
    SparseArray codeMap;
    /**
     * Boxed; it is set in onCreateView and unboxed on every tap that has a code, so it must be assigned
     * before any key can be clicked.
     */
    Boolean hasIrEmitter;
    /**
     * Views and animations found or loaded in onCreateView; the flip button's listener reads
     * viewFlipper each time it is tapped.
     */
    View rootView;
    Button flipButton;
    Animation inAnimation;
    Animation outAnimation;
    ViewFlipper viewFlipper;
    /**
     * Taps since the last analytics event; reset to 0 in onCreateView and again after each seventh
     * tap in onClick.
     */
    int clickCount;
    FirebaseAnalytics analytics;


    /**
     * Turns the stored list for the tapped view's id into an int array and sends it. Element 0 is
     * the frequency and the rest form the pattern, so the array is one shorter than the split
     * result. Example: "41451,416,832," splits into three parts, because String.split drops the
     * trailing empty string, giving frequency 41451 and pattern {416, 832}.
     */
    private void transmitCode(View view) {
        String codeString = (String) codeMap.get(view.getId());
        // Keys without a codeMap entry, and devices without an IR emitter, skip transmission
        // entirely.
        if ((codeString != null) && (hasIrEmitter)) {
            String[] noPatternSplit = codeString.split(",");
            int[] finalPattern = new int[noPatternSplit.length - 1];
            for (int i = 0; i < finalPattern.length; i++) {
                // buildCommand wrote these parts in decimal, so parsing here is base 10, unlike
                // the hex parsing there; a non-numeric part throws NumberFormatException outside
                // the try below, so it is not caught.
                finalPattern[i] = Integer.parseInt(noPatternSplit[(i + 1)]);
                Log.d("PATTERN", noPatternSplit[(i + 1)]);
            }
            // IllegalArgumentException from transmit is caught and printed, so a pattern the IR
            // service rejects sends nothing for that tap. NumberFormatException extends
            // IllegalArgumentException, so a bad frequency part parsed on the next line is caught
            // here too.
            try {
                irManager.transmit(Integer.parseInt(noPatternSplit[0]), finalPattern);
                Log.d("FREQ", noPatternSplit[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            hasIrEmitter.booleanValue();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Restarting the count here means a recreated view starts a fresh seven-tap cycle.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both fades come from the platform's built-in animation resources and apply to every page
        // change the flip button triggers.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // showNext wraps around, so tapping on the last page returns to the first.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });
        // Checked once per view creation and cached; transmitCode consults it on every tap that
        // has a code.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // All keys below share this fragment as listener, and only the view id that transmitCode
        // looks up tells them apart. index, Ch_list, red, green, blue and yellow get no codeMap
        // entry further down, so taps on them send nothing but still count toward the analytics
        // cycle.
        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV = (Button) rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        Button index = (Button) rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        Button ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        ch_list.setOnClickListener(this);
        Button Ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_up.setOnClickListener(this);
        Button volume_UP = (Button) rootView.findViewById(R.id.volume_UP);
        volume_UP.setOnClickListener(this);
        Button channel_UP = (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);
        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);
        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);
        Button volume_DOWN = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_DOWN.setOnClickListener(this);
        Button channel_DOWN = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_DOWN.setOnClickListener(this);
        Button ok_DOWN = (Button) rootView.findViewById(R.id.OK_Down);
        ok_DOWN.setOnClickListener(this);
        Button menu_full = (Button) rootView.findViewById(R.id.menu_full);
        menu_full.setOnClickListener(this);
        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);
        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);


        // A new map is built on each view creation, and each key's string is converted once here,
        // so a tap only has to split and parse decimals.
        codeMap = new SparseArray();
        // Every string goes through buildCommand, which needs single spaces between hex words and
        // at least four header words.
        String powerOnOffFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.powerOnOff, buildCommand(powerOnOffFull));

        String muteFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 036E 014F 00A7 0015 0D7B";

        codeMap.put(R.id.mute, buildCommand(muteFull));
        String av = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.buttonAV, buildCommand(av));

        String oneFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button1, buildCommand(oneFull));

        String twoFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button2, buildCommand(twoFull));

        String threeFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button3, buildCommand(threeFull));

        String fourFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button4, buildCommand(fourFull));

        String fiveFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button5, buildCommand(fiveFull));

        String sixFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button6, buildCommand(sixFull));

        String sevenFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button7, buildCommand(sevenFull));

        String eightFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button8, buildCommand(eightFull));

        String nineFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button9, buildCommand(nineFull));

        String zeroFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.button0, buildCommand(zeroFull));

        String volumeUpFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.volume_UP, buildCommand(volumeUpFull));

        String volumeDownFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.volume_DOWN, buildCommand(volumeDownFull));

        String channelUpFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.channel_UP, buildCommand(channelUpFull));


        String channelDownFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.channel_DOWN, buildCommand(channelDownFull));

        String menuFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.menu_full, buildCommand(menuFull));

        String Ok = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.Ok, buildCommand(Ok));

        String okUpFull = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.Ok_Up, buildCommand(okUpFull));

        String Ok_left = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.Ok_left, buildCommand(Ok_left));

        String Ok_right = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.Ok_right, buildCommand(Ok_right));

        String OK_Down = "0000 006D 002C 0002 014F 00A7 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 036E 014F 00A7 0015 0D7B";
        codeMap.put(R.id.OK_Down, buildCommand(OK_Down));


        // Called after the map is filled and before the view is returned, so irManager is set
        // before the first tap can reach transmitCode.
        initIrManager();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Nothing runs beyond the base class; the view fields keep their references until
        // onCreateView assigns new ones.
        super.onDestroyView();
    }


    /**
     * Converts a raw Pronto hex IR code into the set-up needed by the IR emitter.
     * Pronto code format (specifically for this program will be):
     * [0] - "0000", format word, skipped
     * [1] - carrier frequency word, converted to Hz
     * [2] - length of the once sequence, skipped
     * [3] - length of the repeat sequence, skipped
     * The remaining words are burst lengths, converted to microseconds.
     *
     * @param irCode the raw Pronto IR code
     * @return the frequency and length pattern that can be passed to the IR emitter
     */
    protected String buildCommand(String irCode) {
        // Splitting on one space means two adjacent spaces would yield an empty word that parseInt
        // below rejects with NumberFormatException, and fewer than four words make the remove
        // calls throw IndexOutOfBoundsException.
        String[] codeBits = irCode.split(" ");

        //Stores the pattern instructions for the IR emitter
        List<String> patternParts = new ArrayList<>(Arrays.asList(codeBits));
        // The list is a mutable copy because Arrays.asList alone is fixed-size and would reject
        // remove and add.
        patternParts.remove(0);

        //Uses the frequency pattern information
        int substitute = Integer.parseInt(patternParts.remove(0), 16);

        //Currently ignored values
        patternParts.remove(0);
        patternParts.remove(0);

        //Computes the delay pattern as (# of 1/frequency pulses)*(microseconds for each 1/frequency pause)
        String freqTimeStr;
        int freqTime;
        // Each remaining hex word is replaced in place by its decimal value times 26; for example
        // "0010" is 16 and becomes "416". The frequency is not in the list yet, so it is not
        // scaled.
        for (int i = 0; i < patternParts.size(); i++) {
            freqTimeStr = patternParts.get(i);
            freqTime = Integer.parseInt(freqTimeStr, 16);
            patternParts.set(i, Integer.toString(freqTime * 26));
        }

        // Inserted at index 0 after the loop so transmitCode reads it first. With a frequency word
        // of "0064" (100): 100 * 0.241246 = 24.1246, and 1000000 / 24.1246 is about 41451.46,
        // which the cast truncates to 41451. A zero word gives Infinity, which the int cast turns
        // into Integer.MAX_VALUE.
        patternParts.add(0, Integer.toString((int) (1000000 / (substitute * .241246))));
        // Every part, the last one included, is followed by a comma, so the result ends in one;
        // transmitCode's split(",") discards that trailing empty piece.
        String commandString = "";
        for (String patternPart : patternParts) {
            commandString += patternPart + ",";
        }

        return commandString;
    }


    public void initIrManager(){
        // transmitCode decides whether to transmit from hasIrEmitter, not from this field, so this
        // lookup runs on every device.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Shared handler for every remote key registered in onCreateView.
     */
    @Override
    public void onClick(View v) {
        // The count rises before transmitCode runs, so taps on keys without a code count too; if
        // transmitCode throws, the tap is already counted but the analytics check below is
        // skipped.
        clickCount++;
        transmitCode(v);
        // On the seventh tap the count resets and one JOIN_GROUP event is logged, so seven taps
        // give one event and fourteen give two. The item id is the hosting activity's local class
        // name with "_RC" appended.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
