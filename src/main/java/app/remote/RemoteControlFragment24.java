/*
 * Drives an infrared TV remote screen: the fragment inflates a ViewFlipper of button pages, maps
 * each key's view id to an IR pattern, and sends the pattern through ConsumerIrManager when the
 * key is clicked. onCreateView does all setup: it resets the click count, wires the listeners,
 * reads the IR feature flag, fills irCodes through parseIrCode, and obtains irManager last. A
 * click then goes onClick, then sendIrCode, which splits the stored comma string back into
 * integers and transmits it. onClick also logs one analytics event per seven counted clicks. Every
 * field the listeners read is set in onCreateView, so no click can be handled before that method
 * has run.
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
 * Registers itself as the shared click listener for the remote keys, while the flipper's next
 * button gets its own anonymous listener.
 */
public class RemoteControlFragment24 extends androidx.fragment.app.Fragment implements View.OnClickListener
{
    Animation inAnimation;
    Animation outAnimation;
    Button nextButton;
    ViewFlipper viewFlipper;
    View rootView;
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray from view id to the String that parseIrCode returned; callers cast each
     * value back to String on lookup.
     */
    SparseArray irCodes;
    /**
     * Boxed flag from the package manager feature check, read by sendIrCode to skip transmitting
     * on devices that lack the hardware.
     */
    Boolean hasIrEmitter;
    /**
     * Counts key clicks since the last analytics event or since the view was built; it runs only
     * from 0 to 7 before onClick resets it.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Left as the public no-argument constructor, since the fragment framework calls it when it
     * recreates the fragment.
     */
    public RemoteControlFragment24()
    {
    }

    /**
     * Builds the view, all listeners and the IR table, then fetches the IR service, and returns
     * the inflated root for the framework to attach.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics=FirebaseAnalytics.getInstance(getContext());
        // Reset here so a rebuilt view starts a fresh seven-click cycle.
        clickCount = 0;
        nextButton = rootView.findViewById(R.id.view_flipper_button);

        viewFlipper = rootView.findViewById(R.id.viewflipper);
        // Both fade animations are loaded from the application context and set on the flipper
        // before any page change happens.
        inAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation= AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View v)
            {
                // ViewFlipper.showNext moves to the following child and wraps from the last page
                // back to the first.
                viewFlipper.showNext();
            }
        });

        // The string is the value of PackageManager.FEATURE_CONSUMER_IR; it is stored once and
        // read later on each click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Every key below uses this fragment as its listener, and onClick tells the keys apart
        // only by view id through irCodes.
        Button mute_btn = rootView.findViewById(R.id.mute);
        mute_btn.setOnClickListener(this);

        Button power_btn = rootView.findViewById(R.id.powerOnOff);
        power_btn.setOnClickListener(this);

        Button source_btn = rootView.findViewById(R.id.buttonAV);
        source_btn.setOnClickListener(this);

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

        Button channel_list = rootView.findViewById(R.id.Ch_list);
        channel_list.setOnClickListener(this);

        Button up = rootView.findViewById(R.id.Ok_Up);
        up.setOnClickListener(this);

        Button volume_up = rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);

        Button channel_up = rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);

        Button ok_left = rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);

        Button ok = rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button ok_right = rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);

        Button volume_down = rootView.findViewById(R.id.volume_DOWN);
        volume_down.setOnClickListener(this);

        Button channel_down = rootView.findViewById(R.id.channel_DOWN);
        channel_down.setOnClickListener(this);

        Button ok_down = rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);

        Button full_menu = rootView.findViewById(R.id.menu_full);
        full_menu.setOnClickListener(this);

        Button red = rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Keys are view ids and values are the comma-separated strings from parseIrCode. The table
        // is rebuilt on every onCreateView call, and sendIrCode looks entries up by the clicked view's id.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 0071 0000 001A 0080 0080 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0061 0020 0020 0020 0020 0020 0020 0020 0061 0020 0061 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0020 0020 0020 0020 0061 0020 0061 0020 04E1"));
        irCodes.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EA 0155 0055 0015 0E3F"));
        irCodes.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 05EB 0154 0056 0015 0E40"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0022 0002 0154 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0154 0055 0015 0E40"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EA 0155 0055 0015 0E40"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 05EB 0155 0055 0015 0E3F"));

        // Runs after the table is filled and uses getActivity(), which is set while onCreateView
        // runs; irManager stays null until this call.
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    // Converts a space-separated hex IR code into "frequency,duration,duration,...,"
    protected String parseIrCode(final String irCode)
    {
        // Arrays.asList gives a fixed-size list, so the copy into an ArrayList is what lets the
        // remove and add calls below work. The input needs at least four space-separated words, or
        // the removals throw IndexOutOfBoundsException.
        List pattern = new ArrayList(Arrays.asList(irCode.split(" ")));
        // The first word is discarded unread.
        pattern.remove(0);
        // After the first removal, the word at index 0 is the second word; it is parsed as hex and
        // kept as the multiplier for every later word.
        int frequency = Integer.parseInt((String)pattern.remove(0), 16);
        // The third and fourth words are dropped without being parsed, so only words five onward
        // become durations.
        pattern.remove(0);
        pattern.remove(0);

        // Each product is cast to int, which cuts off the fraction rather than rounding, so a
        // value like 420.9 becomes 420.
        for (int i = 0; i < pattern.size(); ++i)
        {
            // Each remaining hex word is multiplied by the carrier period, frequency * 0.241246
            // microseconds, and stored back as decimal text, so with word 006D "0010" (16) becomes
            // "420". Four hex digits top out at 65535, so even FFFF with word 0071, 1786536, still
            // fits an int.
            pattern.set(i, Integer.toString((int)(Integer.parseInt((String)pattern.get(i), 16) * frequency * 0.241246)));
        }

        // The value is inserted at index 0 only after the loop, so the loop touches duration words
        // alone. With a hex word of 0064 (100), 100 * 0.241246 = 24.1246, and 1000000 / 24.1246
        // gives 41451 once the cast truncates it. A zero word makes the double division infinite,
        // and the int cast turns that into Integer.MAX_VALUE.
        pattern.add(0, Integer.toString((int)((double)(1000000) / ((double) frequency * 0.241246))));

        // Built by repeated concatenation, so the result always ends with a comma after its last
        // value.
        String ir_string = "";

        for (String p:(List<String>)pattern)
        {
            ir_string += p + ",";
        }

        // For example, the result could be "41451,420,840,", with the frequency first and the
        // durations after it; sendIrCode depends on that order.
        return ir_string;
    }

    /**
     * Public and separate from onCreateView, but sendIrCode reads irManager, so this has to run
     * before any key can transmit.
     */
    public void initIrManager()
    {
        // Context.CONSUMER_IR_SERVICE yields a ConsumerIrManager, and the cast depends on that.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Shared handler for all registered keys; the flipper's next button has its own listener and
     * never reaches this method.
     */
    @Override
    public void onClick(final View v)
    {
        // Incremented before sending, so a click counts toward the analytics cycle even when
        // nothing is transmitted.
        clickCount = clickCount+1;
        sendIrCode(v);
        // Every seventh counted click logs one analytics event and restarts the count, whether or
        // not the button had a code. Six presses log nothing, and the fourteenth logs the second
        // event. The count also restarts at zero each time onCreateView builds the view.
        if(clickCount == 7)
        {
            clickCount = 0;
            Bundle params=new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the local class name from getActivity() with a fixed suffix appended.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC_2");
            // Uses the analytics instance taken in onCreateView, with the bundle built just above
            // as the event's parameters.
            analytics.logEvent("join_group", params);
        }
    }

    /**
     * Turns the stored string for the clicked view back into a carrier frequency and a duration
     * array, then hands both to ConsumerIrManager.transmit.
     */
    private void sendIrCode(final View v)
    {
        // SparseArray.get returns null for an id that has no entry, and the check below depends on
        // that.
        String irCode = (String) irCodes.get(v.getId());

        // Buttons registered in onCreateView with no entry here (index, Ch_list and the four colour keys)
        // get null and send nothing, but onClick has already counted the click. hasIrEmitter is
        // unboxed here; onCreateView assigns it before any listener can fire.
        if(irCode != null && hasIrEmitter)
        {
            // String.split drops trailing empty strings, so the final comma from parseIrCode adds
            // no empty element. For example, "41451,420,840," gives three parts.
            String[] ir_code_split = irCode.split(",");

            // One slot fewer than the parts, because part 0 is the frequency; in the three-part
            // example above the array holds 420 and 840.
            int[] pattern = new int[ir_code_split.length - 1];

            for (int i = 0; i < pattern.length; ++i)
            {
                // Offset by one to skip the frequency. This parse sits outside the try block, so a
                // malformed duration would not be caught below.
                pattern[i] = Integer.parseInt(ir_code_split[i + 1]);
                // Logs each duration string as it is parsed, under the tag PATTERN.
                Log.d("PATTERN", ir_code_split[i + 1]);
            }

            try
            {
                // The frequency parse is inside the try, and NumberFormatException is a subclass
                // of IllegalArgumentException, so a bad frequency is caught here as well as
                // anything transmit rejects.
                irManager.transmit(Integer.parseInt(ir_code_split[0]), pattern);
                // Runs only after transmit returns normally, so FREQ entries in the log mark sends
                // that were not rejected.
                Log.d("FREQ", ir_code_split[0]);
            }
            catch(IllegalArgumentException e)
            {
                // The exception is only printed, so the click stays counted, nothing is sent and
                // nothing reaches the user.
                e.printStackTrace();
            }
        }
    }
}
