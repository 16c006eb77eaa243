/*
 * Turns taps on a TV remote layout into infrared transmissions through the platform's consumer IR
 * service, and reports button use to Firebase Analytics. onCreateView inflates a ViewFlipper
 * layout and registers the remote buttons with this fragment's onClick. It converts each button's
 * Pronto hex code once, through parseIrCode, into a comma-separated frequency-and-durations string
 * kept in irCodes, and then obtains the IR manager. onClick passes the tapped view to sendIrCode,
 * which looks the string up by view id, rebuilds a frequency and an int pattern, and transmits
 * them when the device reports an IR emitter. The irCodes table, the hasIrBlaster flag and
 * irManager are all filled in onCreateView, so clicks rely on that having run first.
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

/**
 * Fragment that is itself the click listener for its remote buttons; all state lives in
 * package-private fields that are set up in onCreateView.
 */
public class RemoteControlFragment109 extends androidx.fragment.app.Fragment implements View.OnClickListener {

    /**
     * Boxed result of the package manager's consumer IR feature check, set in onCreateView and
     * unboxed in sendIrCode. When it is false, a tap transmits nothing but is still counted in
     * onClick.
     */
    Boolean hasIrBlaster;

    Button flipButton;
    ViewFlipper viewFlipper;
    /**
     * Raw SparseArray keyed by button view id. Each value is a String of the form
     * frequency,duration,duration,... ending in a comma, as built by parseIrCode.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Taps on remote buttons since the view was created. onClick resets it after every seventh
     * tap, so between calls it stays within 0 to 6.
     */
    int clickCount;
    FirebaseAnalytics analytics;
    View rootView;

    /**
     * Looks up the view's stored code string, splits it into a carrier frequency and a duration
     * pattern, and transmits it. It relies on irCodes, hasIrBlaster and irManager from
     * onCreateView.
     */
    private void sendIrCode(View v) {

        String irString;
        int[] patternA;
        // The cast holds because onCreateView only puts Strings into the table. A view id with no
        // entry yields null, and the method returns without transmitting.
        String irCode = (String) irCodes.get(v.getId());

        if (irCode == null) return;

        if (hasIrBlaster) {
            String irCodeCut[];

            // String.split drops trailing empty strings, so the trailing comma from parseIrCode
            // adds no token. Example: "38000,500,1000," splits into three tokens, giving the
            // two-element pattern {500, 1000}.
            irCodeCut = irCode.split(",");
            patternA = new int[irCodeCut.length - 1];
            for (int i = 1; i < irCodeCut.length; i++) {
                irString = irCodeCut[i];
                // Index shifts down by one so the pattern starts with the first duration. Per
                // ConsumerIrManager.transmit, the values are alternating on and off times in
                // microseconds.
                patternA[i - 1] = Integer.parseInt(irString);
                Log.d("PATTERN", irString);
            }

            try {
                // The same frequency and pattern are sent twice in succession on each tap.
                // NumberFormatException from this parse is a subclass of IllegalArgumentException,
                // so the catch below covers it as well as transmit rejecting the pattern.
                irManager.transmit(Integer.parseInt(irCodeCut[0]), patternA);
                irManager.transmit(Integer.parseInt(irCodeCut[0]), patternA);
                Log.d("FREQ", irCodeCut[0]);

            } catch (IllegalArgumentException e) {
                // The failure is only printed; onClick still counts the tap toward the analytics
                // tally.
                e.printStackTrace();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        analytics = FirebaseAnalytics.getInstance(getContext());

        // The tally restarts whenever the view is recreated.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both fade animations are loaded from the application context and handed to the flipper
        // for its page transitions.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flip button gets its own listener instead of this fragment, so changing pages
        // neither transmits nor counts toward the analytics tally.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // The string is the value of PackageManager.FEATURE_CONSUMER_IR. It is checked once per
        // view creation, not on every tap.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        Button mute = (Button) rootView.findViewById(R.id.mute);
        // All remote buttons share this fragment as their listener. onClick tells them apart only
        // through their view ids, which are the keys in irCodes below.
        mute.setOnClickListener(this);
        Button PowerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        PowerOnOff.setOnClickListener(this);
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

        Button ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        ok_up.setOnClickListener(this);

        Button volume_up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_up.setOnClickListener(this);

        Button channel_up = (Button) rootView.findViewById(R.id.channel_UP);
        channel_up.setOnClickListener(this);


        Button ok_left = (Button) rootView.findViewById(R.id.Ok_left);
        ok_left.setOnClickListener(this);

        Button ok = (Button) rootView.findViewById(R.id.Ok);
        ok.setOnClickListener(this);

        Button ok_right = (Button) rootView.findViewById(R.id.Ok_right);
        ok_right.setOnClickListener(this);

        Button volume_down = (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_down.setOnClickListener(this);

        Button channel_down = (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_down.setOnClickListener(this);

        Button ok_down = (Button) rootView.findViewById(R.id.OK_Down);
        ok_down.setOnClickListener(this);

        Button menu = (Button) rootView.findViewById(R.id.menu_full);
        menu.setOnClickListener(this);

        Button red = (Button) rootView.findViewById(R.id.red);
        red.setOnClickListener(this);

        Button green = (Button) rootView.findViewById(R.id.green);
        green.setOnClickListener(this);

        Button blue = (Button) rootView.findViewById(R.id.blue);
        blue.setOnClickListener(this);

        Button yellow = (Button) rootView.findViewById(R.id.yellow);
        yellow.setOnClickListener(this);

        // Rebuilt on every onCreateView. Each put parses its literal immediately, so a malformed
        // code throws here during view creation rather than on a tap. A button transmits only if
        // its id below matches the id registered above.
        irCodes = new SparseArray();
        irCodes.put(R.id.powerOnOff, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 0095 0011 0095 0011 0042 " +
                "0011 0042 0011 0473"));
        irCodes.put(R.id.mute, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 0042 " +
                "0011 0095 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.buttonAV, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 " +
                "0095 0011 0042 0011 0042 0011 0042 0011 04C5"));
        irCodes.put(R.id.button1, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0042 0011 0042 0011 0042 0011 0042 0011 056A"));
        irCodes.put(R.id.button2, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0042 0011 0042 0011 0042 0011 0518"));
        irCodes.put(R.id.button3, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 " +
                "0042 0011 0042 0011 0042 0011 0042 0011 0518"));
        irCodes.put(R.id.button4, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0042 0011 0042 0011 0042 0011 0095 0011 0518"));
        irCodes.put(R.id.button5, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0042 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.button6, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 " +
                "0042 0011 0042 0011 0042 0011 0095 0011 04C5"));
        irCodes.put(R.id.button7, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0042 0011 0042 0011 0095 0011 0042 0011 0518"));
        irCodes.put(R.id.button8, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0042 0011 0095 0011 0042 0011 04C5"));
        irCodes.put(R.id.button9, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 " +
                "0042 0011 0042 0011 0095 0011 0042 0011 04C5"));
        irCodes.put(R.id.button0, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0095 0011 0095 0011 0042 0011 0473"));
        irCodes.put(R.id.index, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0095 0011 0042 0011 0042 0011 0042 0011 0473"));
        irCodes.put(R.id.Ch_list, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0095 0011 0042 0011 0042 0011 0042 0011 04C5"));
        irCodes.put(R.id.volume_UP, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0095 0011 0042 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.volume_DOWN, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0095 0011 0042 0011 0095 0011 0042 0011 0473"));
        irCodes.put(R.id.channel_UP, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.channel_DOWN, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0042 0011 0095 0011 0095 0011 0095 0011 0420"));
        irCodes.put(R.id.menu_full, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0042 0011 0042 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.Ok, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0095 0011 0042 0011 0042 0011 04C5"));
        irCodes.put(R.id.Ok_left, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0042 0011 0095 0011 0095 0011 0042 0011 0420"));
        irCodes.put(R.id.Ok_right, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0042 0011 0095 0011 0095 0011 0095 0011 03CE"));
        irCodes.put(R.id.Ok_Up, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0042 0011 " +
                "0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0042 0011 " +
                "0095 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.red, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0095 0011 0042 0011 0042 0011 0095 0011 0420"));
        irCodes.put(R.id.green, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0095 0011 0042 0011 0095 0011 0095 0011 03CE"));
        irCodes.put(R.id.blue, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0042 0011 0095 0011 " +
                "0042 0011 0095 0011 0042 0011 0095 0011 0473"));
        irCodes.put(R.id.yellow, parseIrCode("0000 007E 0000 000D 0011 0042 0011 0042 0011 0095 0011 0095 " +
                "0011 0095 0011 0042 0011 0095 0011 0095 0011 " +
                "0095 0011 0042 0011 0042 0011 0042 0011 0473"));

        // Runs last, once the table and the feature flag exist; the manager is first used on a
        // tap.
        initIrManager();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Only defers to the base class. The view, button and table fields keep their references
        // until the next onCreateView replaces them.
        super.onDestroyView();
    }


    /**
     * Converts a Pronto hex IR code into a comma-separated string holding the
     * carrier frequency followed by the pulse durations.
     */
    protected String parseIrCode(String irCode) {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // rejects remove and add. Splitting on a single space means doubled spaces would produce
        // empty tokens that fail to parse.
        List sArr = new ArrayList<>(Arrays.asList(irCode.split(" ")));
        // Discards the first word, reads the second as the hex frequency word, and discards the
        // next two, leaving only duration words. Input with fewer than four words throws
        // IndexOutOfBoundsException.
        sArr.remove(0);
        int freq_raw = Integer.parseInt((String) sArr.remove(0), 16);
        sArr.remove(0);
        sArr.remove(0);
        // freq_raw * 0.241246 is the carrier period in microseconds, so this is its reciprocal in
        // hertz, computed in double and truncated by the cast. Example: a word of 100 gives a
        // 24.1246 µs period and 1000000 / 24.1246 ≈ 41451.8, stored as 41451. A word of 0 makes
        // the quotient infinite, and the cast yields Integer.MAX_VALUE.
        int freq = (int) (1000000L / (freq_raw * 0.241246));

        // Every remaining token is taken as a hex count of carrier periods and multiplied by the
        // period in microseconds given by the frequency word parsed above.
        for (int i = 0; i < sArr.size(); i++)
            sArr.set(i, Integer.toString((int) Math.round(Integer.parseInt((String) sArr.get(i), 16) * freq_raw * 0.241246)));

        // The frequency is inserted at index 0 only after the scaling loop, so it is never
        // scaled. sendIrCode relies on this position.
        sArr.add(0, Integer.toString(freq));
        // Every value, including the last, is followed by a comma. Example: with a frequency word
        // of 100 and duration words 0x0A and 0x14, the durations round 241.246 and 482.492 to 241
        // and 482, and the result is "41451,241,482,".
        String ircode = "";
        for (Object s : sArr) {
            ircode += (String) s + ",";
        }
        return ircode;
    }

    public void initIrManager() {
        // Needs an attached activity, since it calls getActivity. The result is used by sendIrCode
        // only when hasIrBlaster is true.
        irManager = (ConsumerIrManager) getActivity()
                .getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    @Override
    public void onClick(View v) {
        // The count goes up before the send, so a tap is counted whether or not a code exists or
        // the device has an emitter.
        clickCount++;
        sendIrCode(v);

        // Taps one to six log nothing; the seventh logs one event and resets the count, so the
        // fourteenth tap logs again.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The event carries the hosting activity's class name relative to its package, with
            // _RC appended, under a fixed group id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group", bundle);
        }
    }

}
