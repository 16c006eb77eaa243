/*
 * A TV remote screen that turns taps on layout buttons into infrared transmissions. onCreateView
 * inflates the layout and wires a button that cycles a ViewFlipper with fade animations. It then
 * registers the fragment as click listener for the remote keys, fills a SparseArray mapping each
 * key's view id to a comma-separated pattern built by parsePattern, and obtains the
 * ConsumerIrManager. A click goes through onClick to sendPattern, which looks up the string,
 * splits it into a carrier frequency and a duration array, and transmits it only when the device
 * reports a consumer IR feature. onClick also keeps a click tally and logs an analytics event each
 * time it reaches seven. The pattern table, emitter flag and IR manager are all set in
 * onCreateView, and clicks can only arrive after that method has returned the view.
 */
package app.remote;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.os.Build;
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
 * Acts as the shared click listener for the remote keys; the flip button uses its own anonymous
 * listener, so it neither transmits nor counts toward the analytics tally.
 */
public class RemoteControlFragment101 extends Fragment implements View.OnClickListener {

    ViewFlipper viewFlipper;
    View rootView;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Keyed by view id; each value is a String of the form frequency,duration,...,duration with a
     * trailing comma, as produced by parsePattern. Because the type is raw, sendPattern casts on
     * read. Registered keys with no entry, such as Ch_list and the four colour keys, yield null.
     */
    SparseArray patterns;
    /**
     * Assigned by initIrManager as the last step of onCreateView; sendPattern only uses it when
     * hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed result of the package manager's consumer IR feature check; sendPattern unboxes it, so
     * it must be assigned before the first click, which onCreateView does.
     */
    Boolean hasIrEmitter;
    /**
     * Counts clicks on registered keys since the view was created or since the last analytics
     * event; it runs from 0 to 7 and is reset at 7.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    /**
     * Looks up the clicked view's pattern and splits it on commas, treating token 0 as the carrier
     * frequency and the rest as the duration array passed to transmit. For "259071,52,78,"
     * String.split drops the trailing empty token, giving frequency 259071 and pattern [52, 78].
     */
    private void sendPattern(View v){
        String buttonPattern = (String)patterns.get(v.getId());
        // Keys without an entry and devices without an IR emitter fall through without sending
        // anything; onClick has already counted the click.
        if(buttonPattern != null && hasIrEmitter){
            String[] patternStrings = buttonPattern.split(",");
            // One slot fewer than the token count, because token 0 is the frequency and is parsed
            // separately for the transmit call.
            int[] pattern = new int[patternStrings.length-1];
            for(int i = 0; i < pattern.length; i++){
                pattern[i] = Integer.parseInt(patternStrings[i+1]);
                Log.d("PATTERN",patternStrings[i+1]);
            }
            try {
                // transmit throws IllegalArgumentException when it does not accept the frequency
                // or pattern; catching it here keeps the exception from propagating out of onClick
                // and only prints a stack trace.
                irManager.transmit(Integer.parseInt(patternStrings[0]), pattern );
                Log.d("FREQ",patternStrings[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the screen in one pass: layout and flipper, emitter check, key listeners, pattern
     * table, then the IR manager. Each step depends only on earlier ones, and all of them finish
     * before the returned view can deliver a click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarts the analytics tally whenever the view is recreated.
        clickCount = 0;

        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        // Each showNext fades the current child out and the next one in; the flipper wraps from
        // its last child back to the first.
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }

        });


        // The feature flag is read once per view creation and then decides, on every click,
        // whether sendPattern transmits at all.
        PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
        hasIrEmitter = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        // Every key below shares this fragment as listener, so onClick tells them apart only by
        // the view id that also keys the patterns table. A key needs both a registration here and
        // a patterns entry to transmit; with only the registration it is counted but sends
        // nothing.
        Button btn;
        btn = (Button) rootView.findViewById(R.id.mute);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.powerOnOff);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.buttonAV);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button0);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button1);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button2);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button3);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button4);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button5);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button6);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button7);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button8);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.button9);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.index);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.Ch_list);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.Ok_Up);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.volume_UP);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.channel_UP);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.Ok_left);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.Ok);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.Ok_right);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.volume_DOWN);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.channel_DOWN);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.OK_Down);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.menu_full);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.red);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.green);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.blue);
        btn.setOnClickListener(this);
        btn = (Button)rootView.findViewById(R.id.yellow);
        btn.setOnClickListener(this);


        //Initialize the patterns SparseArray.
        patterns = new SparseArray<String>();

        // Each Pronto string is converted once, at view creation, into the comma form that
        // sendPattern reads. An entry is only ever looked up if its id is also registered above.
        patterns.put(R.id.powerOnOff, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.mute, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.buttonAV, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button1, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button2, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button3, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button4, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button5, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button6, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button7, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button8, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button9, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.button0, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.index, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.volume_UP, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.volume_DOWN, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.channel_UP, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.channel_DOWN, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.menu_full, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.Ok, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.Ok_left, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.Ok_right, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.Ok_Up, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patterns.put(R.id.OK_Down, parsePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        // Runs after the table is filled; sendPattern reads irManager only when hasIrEmitter is
        // true.
        initIrManager();

        return rootView;
    }

    /**
     * Leaves the fields set in onCreateView in place; all of them are reassigned the next time the
     * view is created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." form.
    protected String parsePattern(String f)
    {
        // Works on a mutable copy of the space-separated tokens so header tokens can be removed
        // from the front. Token 0 is dropped, token 1 is parsed as hex and kept as the frequency,
        // and tokens 2 and 3 are dropped, leaving only the timing words.
        List<String> res = new ArrayList<String>(Arrays.asList(f.split(" ")));
        res.remove(0);
        int frequency = Integer.parseInt(res.remove(0), 16);
        res.remove(0);
        res.remove(0);
        // Each remaining hex word is multiplied by 26; for example 0002 becomes 52 and 0003
        // becomes 78.
        for (int i = 0; i < res.size(); i++)  res.set(i, Integer.toString(Integer.parseInt(res.get(i), 16) * 26));
        // The frequency is inserted at index 0 only after the loop, so it is not scaled by 26. A
        // frequency token of 0010 (16) gives (int)(1000000.0 / 3.859936) = 259071. A token of 0000
        // divides a double by zero, and the int cast turns the resulting infinity into
        // Integer.MAX_VALUE.
        res.add(0, Integer.toString((int) (1000000.0 / (frequency * 0.241246))));
        // Appends a comma after every token, so the result always ends in a comma, as in
        // "259071,52,78,". sendPattern depends on String.split dropping that trailing empty token.
        String weeNewStringAsNoSpace="";
        for (String s : res)
        {
            weeNewStringAsNoSpace += s;
            weeNewStringAsNoSpace += ",";
        }
        return weeNewStringAsNoSpace;
    }

    /**
     * Marked for API 19, where ConsumerIrManager and CONSUMER_IR_SERVICE were introduced. It calls
     * getActivity, so it needs the fragment to be attached, which holds while onCreateView runs.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initIrManager() {
        irManager = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }




    /**
     * Handles every registered remote key. The tally counts keys with no pattern and clicks on
     * devices without an emitter, so the seventh click logs an event whether or not anything was
     * sent.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        sendPattern(v);
        if (clickCount == 7) {// Log an analytics event every 7 button clicks.
            // Resetting before logging keeps the interval at exactly seven clicks: a tally that
            // reaches 7 after the increment sends the event and starts again from 0.
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name, relative to its package, with
            // "_RC" appended.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", bundle);
        }
    }
}
