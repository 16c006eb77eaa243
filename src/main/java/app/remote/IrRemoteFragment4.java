/*
 * Builds a TV remote screen: onCreateView inflates a layout whose pages are switched by a
 * fade-animated flipper, routes every remote button to this fragment's onClick, and fills codeMap
 * with one preparsed pattern string per button id through buildIrPattern. It also records whether
 * the device reports an infrared emitter and fetches the system ConsumerIrManager. On each click,
 * sendIrCode looks up the clicked view's id in codeMap, splits the stored string into a frequency
 * and pulse array, and transmits it. onClick counts those clicks and logs an analytics event on
 * every seventh one. All shared state is set in onCreateView before any click can arrive.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class IrRemoteFragment4 extends  androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Infrared code list. Each key is the resource id of a button, and each
     * value a comma-separated string holding the carrier frequency followed by
     * the pulse lengths that reproduce the infrared code of that button.
     */
     SparseArray codeMap;

    /**
     * Informs if the device has built in support for infrared or not.
     */
     Boolean hasIrEmitter;

    /**
     * System's ir manager.
     */
    ConsumerIrManager irManager;
    /**
     * Set in onCreateView; each press of this button advances the flipper by one child.
     */
    Button flipButton;
    ViewFlipper viewFlipper;
    /**
     * Platform fade animations that the flipper plays for the entering and leaving child on every
     * page change.
     */
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Clicks handled by onClick since the last analytics event; it stays within 0 to 6 between
     * events because onClick resets it on reaching 7, and it restarts at 0 each time the view is
     * created.
     */
    int clickCount;
    /**
     * Inflated layout, kept so that the findViewById calls below search the remote's own views.
     */
    View rootView;
    FirebaseAnalytics analytics;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstance) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // attaching here as well would add it twice.
        rootView = inflater.inflate(R.layout.view_flipper, group, false);
        // Used only by onClick for the periodic click event.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;


        //FLips button
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded once per view creation and shared by every page change.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // Must be set before the first showNext call for that change to animate.
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        // This listener is separate from the fragment's own onClick, so flipping pages neither
        // sends a code nor adds to clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });


        //check for ir emitter
        hasIrEmitter = getActivity().getApplicationContext().
                getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each remote button below is routed to this fragment's onClick; the view ids also serve
        // as codeMap keys, so a button transmits only if an entry with its id is put further down.
        Button mute = rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);
        Button powerOnOff= rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);
        Button buttonAV= rootView.findViewById(R.id.buttonAV);
        buttonAV.setOnClickListener(this);
        Button button0 = rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);
        //button first Row
        Button button1= rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2= rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);
        Button button3= rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        //buttonSecondRow
        Button button4= rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);
        Button button5= rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6= rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);
        //buttonThirdRow
        Button button7= rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8= rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);
        Button button9= rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);
        //index Button
        Button index= rootView.findViewById(R.id.index);
        index.setOnClickListener(this);
        //ChannelsList, Ok up, volume up & channel up
        Button channelList= rootView.findViewById(R.id.Ch_list);
        channelList.setOnClickListener(this);
        Button okUp= rootView.findViewById(R.id.Ok_Up);
        okUp.setOnClickListener(this);
        Button volumeUp= rootView.findViewById(R.id.volume_UP);
        volumeUp.setOnClickListener(this);
        Button channelUp= rootView.findViewById(R.id.channel_UP);
        channelUp.setOnClickListener(this);

        //Ok buttons
        Button okLeft= rootView.findViewById(R.id.Ok_left);
        okLeft.setOnClickListener(this);
        Button ok= rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);
        Button okright= rootView.findViewById(R.id.Ok_right);
        okright.setOnClickListener(this);
        //channelvolume Downbuttons
        Button volumeDown= rootView.findViewById(R.id.volume_DOWN);
        volumeDown.setOnClickListener(this);
        Button channelDown= rootView.findViewById(R.id.channel_DOWN);
        channelDown.setOnClickListener(this);
        Button OKDown= rootView.findViewById(R.id.OK_Down);
        OKDown.setOnClickListener(this);
        //fullMenu
        Button Menu= rootView.findViewById(R.id.menu_full);
        Menu.setOnClickListener(this);
        //RedGreenYellowBlue Buttons
        Button Red= rootView.findViewById(R.id.red);
        Red.setOnClickListener(this);
        Button green= rootView.findViewById(R.id.green);
        green.setOnClickListener(this);
        Button blue= rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);
        Button yellow= rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Transforms each ir code string into a comma-separated string holding the
        // frequency and the pulses responsible to represent the infrared code signal
        codeMap = new SparseArray<>();
        // Every pattern is parsed once here, so a click only has to split an already decimal
        // string; put replaces any earlier value for the same id, so an id keeps only its last
        // pattern.
        codeMap.put(R.id.powerOnOff,buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 04D8"));
        codeMap.put(R.id.mute, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 04D8"));
        // buildIrPattern reads only the second header group and discards the third and fourth
        // unread, so entries whose headers differ only in those two groups are parsed the same
        // way.
        codeMap.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FC 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        codeMap.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FC 0156 0055 0015 0E4D"));
        codeMap.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0156 00AC 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05FE 0156 0055 0015 0E4D"));
        codeMap.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05FD 0156 0055 0015 0E4D"));
        codeMap.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4D"));
        codeMap.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FC 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FE 0156 0055 0015 0E4D"));
        codeMap.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05FD 0156 0055 0015 0E4E"));
        codeMap.put(R.id.red, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0156 0055 0015 04D8"));
        codeMap.put(R.id.green, buildIrPattern("0000 006D 0000 0024 0157 00AB 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 05FD 0157 0055 0015 04D8"));
        codeMap.put(R.id.blue, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));
        codeMap.put(R.id.yellow, buildIrPattern("0000 006D 0000 0024 0156 00AB 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 05FD 0156 0055 0015 04D8"));



        // Runs after the feature check; it needs getActivity to be non-null, which holds while the
        // view is being created.
        initIrManager();

        return rootView;
    }

    /**
     * Only delegates; the view fields keep pointing at the old views until the next onCreateView
     * overwrites them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Parses the one row IR hex code string into a comma-separated string.
     * <br>
     * <br>
     * The first four hexadecimal groups are the header; the second one gives
     * the carrier frequency. Every following group is converted to decimal
     * and multiplied by 26.
     *
     * @param irString one row infrared signal representation made of
     *                 space-separated hexadecimal numbers.
     * @return the frequency followed by the parsed pulse lengths, each one
     * terminated by a comma.
     */
    protected String buildIrPattern(String irString) {
        // Wrapped in an ArrayList because the list from Arrays.asList is fixed-size, and the
        // remove calls below would throw UnsupportedOperationException on it. Splitting is on one
        // space, so a double space yields an empty group that fails parsing.
        List<String> irCodeIntegerList = new ArrayList<>(Arrays.asList(irString.split(" ")));
        // Drops the first header group; its value is never read.
        irCodeIntegerList.remove(0);
        // The second group, read as hexadecimal, becomes wadus; for example "0064" gives 100.
        int wadus = Integer.parseInt(irCodeIntegerList.remove(0), 16);
        // The third and fourth groups are removed unread, leaving only pulse groups in the list; a
        // string with fewer than four groups throws IndexOutOfBoundsException in one of these
        // removes.
        irCodeIntegerList.remove(0);
        irCodeIntegerList.remove(0);
        // Converts in place: "000A" becomes 10, times 26 gives 260. A non-hex group throws
        // NumberFormatException. Four-digit groups cannot overflow, since 65535 times 26 is
        // 1703910.
        for (int i = 0; i < irCodeIntegerList.size(); i++) {
            irCodeIntegerList.set(i, Integer.toString(Integer.parseInt(irCodeIntegerList.get(i), 16) * 26));
        }
        // Double arithmetic, truncated by the cast: for wadus 100, 1000000 / 24.1246 is about
        // 41451.5, stored as 41451.
        int frequency = (int) ((1000000 / (wadus * 0.241246)));
        // The frequency goes to the front so that sendIrCode can read it as element 0.
        irCodeIntegerList.add(0, Integer.toString(frequency));
        String output = "";
        // Each value is followed by a comma, for example "41451,260,520,"; the trailing comma does
        // no harm because String.split drops trailing empty strings.
        for (String S : irCodeIntegerList) output += S + ",";
        return output;
    }

    /**
     * Transmits the pattern stored for the clicked view's id; it does nothing when no entry exists
     * or the device lacks an emitter.
     */
    private void sendIrCode(View v) {
        // The cast is needed because codeMap is a raw SparseArray; get returns null for an id with
        // no entry.
        String irCodePulseString = (String) codeMap.get(v.getId());
        // The null check comes first and && short-circuits; hasIrEmitter is unboxed here and is
        // always set in onCreateView before any click.
        if (irCodePulseString != null && hasIrEmitter) {
            // For "41451,260,520," this yields three elements, so irPattern below gets length 2.
            String[] array = irCodePulseString.split(",");
            //use this for the frequency calculation
            String frequencyString = array[0];

            //construct the pulse pattern
            int[] irPattern = new int[array.length - 1];
            // Copies with an offset of one, skipping the frequency at index 0 so irPattern holds
            // only pulse durations.
            for(int i = 0; i < irPattern.length; i++) {
                irPattern[i] = Integer.parseInt(array[i+1]);
                // Logs each pulse under the PATTERN tag before anything is sent.
                Log.d("PATTERN",array[i+1]);

            }

            try {
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and alternating
                // on and off durations in microseconds.
                irManager.transmit(Integer.parseInt(frequencyString), irPattern);
                Log.d("FREQ",array[0]);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else if (hasIrEmitter) {
        }
    }


    /**
     * Gets the infrared manager instance from the system's services.
     */
    public void initIrManager() {
        // Cast from the generic system-service lookup; called once per view creation, so the field
        // is replaced each time.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for every remote button registered in onCreateView; the clicked view
     * identifies which code to send.
     */
    @Override
    public void onClick(final View v) {
        // Counted before sending, so every routed click counts, including clicks on ids with no
        // pattern and clicks on devices without an emitter.
        clickCount++;
        sendIrCode(v);
        // On the seventh click the counter resets and one event is logged; the fourteenth click
        // logs the next one.
        if (clickCount == 7) {
            clickCount = 0;
            //FIREBASE ANALYTICS
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name followed by "_RC", and the
            // event is logged under the name join_group.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);

        }
    }
}
