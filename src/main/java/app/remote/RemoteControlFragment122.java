/*
 * Shows a remote-control screen whose buttons each send a fixed infrared pattern through the
 * device's ConsumerIrManager, plus one button that steps a ViewFlipper through its child pages
 * with fade animations. onCreateView inflates the layout and wires every remote button to this
 * fragment's onClick. It also converts each hex code string with buildIrPattern into
 * comma-separated text, stores that text in irCodes under the button's view id, and finally
 * fetches the IR service in initConsumerIr. On a click, onClick passes the view to transmitIrCode,
 * which splits the stored text back into a frequency and an int duration array and transmits it
 * when the device reports an IR emitter. onClick also counts clicks and logs one analytics event
 * for every seventh.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment122 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Result of the consumer IR feature check made in onCreateView; it is a boxed Boolean, so it
     * is null until onCreateView runs and is unboxed when transmitIrCode tests it.
     */
    Boolean hasIrEmitter;
    /**
     * Set by initConsumerIr at the end of onCreateView; transmitIrCode calls transmit on it, so
     * that call must happen before any remote button can be clicked, which holds because it runs
     * before the view is returned.
     */
    ConsumerIrManager irManager;
    /**
     * Raw-typed map from button view id to the text built by buildIrPattern, such as
     * "38028,8866,4446,..."; transmitIrCode casts each value back to String.
     */
    SparseArray irCodes;
    View rootView;

    ViewFlipper viewFlipper;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    Button nextButton;

    FirebaseAnalytics analytics;
    /**
     * Counts remote-button clicks since the view was created or since the last analytics event; it
     * is reset to zero at both points, so between clicks it stays between 0 and 6.
     */
    int clickCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; every findViewById below depends on rootView being set here.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // The analytics instance is used only in onClick; clickCount restarts at zero each time
        // the view is created, so a partial count from an earlier view is dropped.
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;

        nextButton = (Button)rootView.findViewById( R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById( R.id.viewflipper );

        // Both animations are the platform's stock fade resources; once set on the flipper, each
        // showNext fades the old page out while the new one fades in.
        fadeInAnimation = AnimationUtils.loadAnimation( getContext().getApplicationContext(), android.R.anim.fade_in );
        fadeOutAnimation = AnimationUtils.loadAnimation( getContext().getApplicationContext(), android.R.anim.fade_out );

        viewFlipper.setInAnimation( fadeInAnimation );
        viewFlipper.setOutAnimation( fadeOutAnimation );

        // The next button gets its own listener rather than this fragment, so its clicks neither
        // transmit IR nor count toward the analytics total; showNext wraps from the last child
        // back to the first.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; where this is false, transmitIrCode sends nothing, but
        // the buttons still respond and their clicks are still counted.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        // Every button below shares this fragment as its listener, and onClick tells them apart
        // only by view.getId(), which must match a key put in irCodes further down for the button
        // to send anything; each id registered here is given a pattern below.
        Button clickButton = (Button) rootView.findViewById(R.id.mute);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.powerOnOff);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.buttonAV);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button0);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button1);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button2);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button3);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button4);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button5);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button6);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button7);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button8);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.button9);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.index);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.Ch_list);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.Ok_Up);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.volume_UP);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.channel_UP);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.Ok_left);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.Ok);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.Ok_right);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.volume_DOWN);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.channel_DOWN);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.OK_Down);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.menu_full);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.red);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.green);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.blue);
        clickButton.setOnClickListener(RemoteControlFragment122.this);
        clickButton = (Button) rootView.findViewById(R.id.yellow);
        clickButton.setOnClickListener(RemoteControlFragment122.this);

        // Filled after the listeners are attached, which works because no click can arrive until
        // the view returned by this method is shown; each pattern is converted once here rather
        // than on every click, and a put with an id already present would replace the earlier
        // text.
        irCodes = new SparseArray<>();
        irCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.mute, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.buttonAV, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button1, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button2, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button3, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button4, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button5, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button6, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.button7, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button8, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button9, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.button0, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.index, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.Ch_list, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.volume_UP, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.channel_UP, buildIrPattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.menu_full, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.Ok, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.Ok_left, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0055 0015 0E42"));
        irCodes.put(R.id.Ok_right, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.Ok_Up, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.OK_Down, buildIrPattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0616 0155 0056 0015 0E42"));
        irCodes.put(R.id.red, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.green, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.blue, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0611 0154 0056 0015 0E52"));
        irCodes.put(R.id.yellow, buildIrPattern("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0611 0154 0056 0015 0E52"));

        // Must run before any click reaches transmitIrCode, which uses irManager.
        initConsumerIr();
        return rootView;
    }
    /**
     * Only defers to the superclass; the fields set in onCreateView stay assigned until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }


    // Converts a Pronto hex code into "carrierFrequency,duration,duration,...," for ConsumerIrManager.
    protected String buildIrPattern(String pattern) {
        String result = "";
        // The words are split on single spaces and copied into an ArrayList because the list from
        // Arrays.asList cannot shrink and the next lines remove from its front; fewer than four
        // words makes a remove throw IndexOutOfBoundsException, and a doubled space or a non-hex
        // word makes parseInt throw NumberFormatException.
        List<String> tempPattern = new ArrayList<String>(Arrays.asList(pattern.split(" ")));
        // The first word is discarded unread.
        tempPattern.remove(0);
        // The second word is read as hex and used only for the frequency below; for "006D" this is
        // 109.
        int frequency = Integer.parseInt(tempPattern.remove(0), 16);
        // The third and fourth words are dropped as well, so they never affect the output, and
        // every remaining word, however many there are, becomes a duration.
        tempPattern.remove(0);
        tempPattern.remove(0);
        // Each remaining hex word is replaced in place by its value times 26: "0015" is 21 and
        // becomes 546, "0040" is 64 and becomes 1664, "0155" is 341 and becomes 8866.
        for(int i = 0; i < tempPattern.size(); i++) {
            tempPattern.set(i, Integer.toString(Integer.parseInt(tempPattern.get(i), 16) * 26));
        }
        // The frequency goes back at the front as 1E06 divided by the word times 0.241246,
        // truncated by the int cast: 109 * 0.241246 is about 26.2958, and 1000000 / 26.2958 is
        // about 38028.9, giving 38028; a word of zero divides by zero in double arithmetic, giving
        // infinity, which the cast turns into Integer.MAX_VALUE.
        tempPattern.add(0, Integer.toString((int)(1E06 / (frequency * 0.241246))));
        Iterator<String> ir = tempPattern.iterator();
        // Every value, the last included, is followed by a comma, so the result ends in ",";
        // transmitIrCode relies on String.split dropping that trailing empty piece.
        while(ir.hasNext()) {
            String next = ir.next();
            result += next + ",";
        }
        // For input starting "0000 006D 0022 0002 0155 00AB", the result starts
        // "38028,8866,4446,".
        return result;
    }

    public void initConsumerIr() {
        // Looks up the platform consumer IR service through the hosting activity, so getActivity()
        // must be non-null here, as it is when called from onCreateView.
        irManager = (ConsumerIrManager)(getActivity().getSystemService(Context.CONSUMER_IR_SERVICE));

    }
    @Override
    public void onClick(View view) {
        // The count rises for every button wired to this listener, before the transmit runs and
        // whether or not anything is actually sent.
        clickCount += 1;
        transmitIrCode(view);

        // Example: the seventh click logs one event and sets the count back to 0, so the
        // fourteenth click logs the next one; clicks 1 to 6 log nothing.
        if ( clickCount == 7 )
        {
            clickCount = 0;

            Bundle bundleClicks = new Bundle();
            // A fixed group label, so every event from this fragment carries the same group id and
            // differs only in the item id.
            bundleClicks.putString( FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks" );
            // The item id is the local class name returned by getActivity() with "_RC" appended.
            bundleClicks.putString( FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC" );
            // Logged as the JOIN_GROUP event with the two parameters above; each event stands for
            // seven clicks, not one.
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundleClicks );
        }
    }
    /**
     * Turns the stored text for the clicked view back into arguments for
     * ConsumerIrManager.transmit: element 0 of the comma split is the carrier frequency and the
     * remaining elements become the int pattern.
     */
    private void transmitIrCode(View view) {
        // get returns null for an id with no entry, so a view that was never put in irCodes skips
        // the transmit and falls through to the else branch.
        String pattern = (String)irCodes.get(view.getId());
        // hasIrEmitter is unboxed here; it is set in onCreateView before any click can happen.
        if (pattern != null && hasIrEmitter) {
            // For "38028,8866,4446," split gives three elements because the trailing empty string
            // is dropped, so pat has two entries, 8866 and 4446.
            String[] tempPattern = pattern.split(",");
            int[] pat = new int[tempPattern.length - 1];
            for(int i = 0; i < pat.length; i++) {
                // The index is shifted by one because element 0 holds the frequency; each duration
                // is also written to the debug log under the tag PATTERN, one line per value.
                pat[i] = Integer.parseInt(tempPattern[i + 1]);
                Log.d("PATTERN", tempPattern[i + 1]);
            }
            try {
                // The frequency is parsed inside the try, so a NumberFormatException there, being
                // a subclass of IllegalArgumentException, is caught along with any
                // IllegalArgumentException from transmit; either way only a stack trace is
                // printed, nothing is sent, and FREQ is logged only after transmit returns
                // normally.
                irManager.transmit(Integer.parseInt(tempPattern[0]), pat);
                Log.d("FREQ", tempPattern[0]);
            }
            catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        else {
            hasIrEmitter.booleanValue();

        }
    }
}
