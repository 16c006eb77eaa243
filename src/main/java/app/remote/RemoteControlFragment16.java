/*
 * Turns taps on remote-control buttons into infrared transmissions. onCreateView inflates a
 * flipper layout whose pages one button cycles through, and sets this fragment as the click
 * listener for the other buttons. It then converts a fixed hex string for each button into a
 * comma-separated frequency-and-durations string keyed by view id, and fetches the platform IR
 * service. Each tap goes from onClick to sendIrCode, which looks up that string, splits it back
 * into numbers and hands them to ConsumerIrManager.transmit; every seventh tap also logs an
 * analytics event. irCodes, hasIrBlaster and irManager are set only in onCreateView, so clicks
 * rely on it having run first.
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

public class RemoteControlFragment16 extends Fragment implements View.OnClickListener {
    /**
     * Maps a button's view id to its converted code string, for example "41451,260,520,". It is a
     * raw SparseArray, so reads must cast to String. Wired ids with no entry, such as index and
     * Ch_list, return null, and tapping them sends nothing.
     */
    SparseArray irCodes;
    ConsumerIrManager irManager;
    /**
     * Boxed flag set in onCreateView from the package manager's feature check. sendIrCode unboxes
     * it, so it has to be assigned before any click reaches that method.
     */
    Boolean hasIrBlaster;
    /**
     * Shared analytics instance, used only by onClick for the seventh-tap event.
     */
    FirebaseAnalytics analytics;

    View rootView;


    /**
     * Its child pages are shown one at a time; flipButton advances to the next page with the fade
     * animations below.
     */
    ViewFlipper flipper;
    Button flipButton;

    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts taps routed through onClick since the view was last created. It is reset to zero in
     * onCreateView and again each time it reaches seven.
     */
    int clickCount;

    /**
     * Looks up the string stored for the tapped view's id and splits it on commas. Part 0 is taken
     * as the carrier frequency and every later part as one pattern entry. With "41451,260,520,"
     * the split gives three parts, because String.split drops trailing empty strings. transmit
     * then gets frequency 41451 and the pattern {260, 520}.
     */
    private void sendIrCode(View v) {
        String irCode = (String) irCodes.get(v.getId());

        // Nothing is sent for unmapped buttons or on devices without the IR feature. The check
        // runs before any parsing, so no work is wasted in those cases.
        if (irCode != null && hasIrBlaster) {
            String[] pattern_str = irCode.split(",");

            // One shorter than the split result, because the first part is the frequency and is
            // not part of the pattern.
            int[] pattern_int = new int[pattern_str.length - 1];

            for (int i = 0; i < pattern_int.length; i++) {
                // The offset of one skips the frequency, so pattern_int[0] comes from part 1.
                pattern_int[i] = Integer.parseInt(pattern_str[i + 1]);
                Log.d("PATTERN", pattern_str[i + 1]);

            }
            // An IllegalArgumentException thrown by transmit is caught and printed, so a rejected
            // pattern ends the tap quietly instead of crashing the fragment.
            try {
                irManager.transmit(Integer.parseInt(pattern_str[0]),
                        pattern_int);
                Log.d("FREQ", pattern_str[0]);

            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override

    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Restarts the analytics tap count whenever the view is recreated, so taps made before a
        // recreation do not carry over.
        clickCount = 0;
        flipButton = rootView.findViewById(R.id.view_flipper_button);
        flipper = rootView.findViewById(R.id.viewflipper);

        // Both animations are loaded from the platform's built-in fade resources using the
        // application context.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        flipper.setInAnimation(fadeInAnimation);
        flipper.setOutAnimation(fadeOutAnimation);
        // The flip button has its own listener rather than this fragment. Flipping pages therefore
        // never sends IR and never counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipper.showNext();
            }
        });

        // Queries the package manager for the consumer-IR system feature. The result gates every
        // transmission in sendIrCode.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

        // Each of the following buttons uses this fragment as its listener. onClick does not
        // branch on the button, because sendIrCode tells buttons apart by looking up the view id
        // in irCodes.
        Button Samsung_mute = rootView.findViewById(R.id.mute);
        Samsung_mute.setOnClickListener(this);

        Button Samsung_power = rootView.findViewById(R.id.powerOnOff);
        Samsung_power.setOnClickListener(this);

        Button Samsung_AV = rootView.findViewById(R.id.buttonAV);
        Samsung_AV.setOnClickListener(this);

        Button Samsung_0 = rootView.findViewById(R.id.button0);
        Samsung_0.setOnClickListener(this);

        Button Samsung_1 = rootView.findViewById(R.id.button1);
        Samsung_1.setOnClickListener(this);

        Button Samsung_2 = rootView.findViewById(R.id.button2);
        Samsung_2.setOnClickListener(this);

        Button Samsung_3 = rootView.findViewById(R.id.button3);
        Samsung_3.setOnClickListener(this);

        Button Samsung_4 = rootView.findViewById(R.id.button4);
        Samsung_4.setOnClickListener(this);

        Button Samsung_5 = rootView.findViewById(R.id.button5);
        Samsung_5.setOnClickListener(this);

        Button Samsung_6 = rootView.findViewById(R.id.button6);
        Samsung_6.setOnClickListener(this);

        Button Samsung_7 = rootView.findViewById(R.id.button7);
        Samsung_7.setOnClickListener(this);

        Button Samsung_8 = rootView.findViewById(R.id.button8);
        Samsung_8.setOnClickListener(this);

        Button Samsung_9 = rootView.findViewById(R.id.button9);
        Samsung_9.setOnClickListener(this);

        Button Samsung_index = rootView.findViewById(R.id.index);
        Samsung_index.setOnClickListener(this);

        Button Samsung_list = rootView.findViewById(R.id.Ch_list);
        Samsung_list.setOnClickListener(this);

        Button Samsung_Ok_Up = rootView.findViewById(R.id.Ok_Up);
        Samsung_Ok_Up.setOnClickListener(this);

        Button Samsung_volume_Up = rootView.findViewById(R.id.volume_UP);
        Samsung_volume_Up.setOnClickListener(this);

        Button Samsung_channel_Up = rootView.findViewById(R.id.channel_UP);
        Samsung_channel_Up.setOnClickListener(this);

        Button Samsung_Ok_Left= rootView.findViewById(R.id.Ok_left);
        Samsung_Ok_Left.setOnClickListener(this);

        Button Samsung_Ok= rootView.findViewById(R.id.Ok);
        Samsung_Ok.setOnClickListener(this);

        Button Samsung_Ok_Right= rootView.findViewById(R.id.Ok_right);
        Samsung_Ok_Right.setOnClickListener(this);

        Button Samsung_volume_Down= rootView.findViewById(R.id.volume_DOWN);
        Samsung_volume_Down.setOnClickListener(this);

        Button Samsung_channel_Down = rootView.findViewById(R.id.channel_DOWN);
        Samsung_channel_Down.setOnClickListener(this);

        Button Samsung_OK_Down = rootView.findViewById(R.id.OK_Down);
        Samsung_OK_Down.setOnClickListener(this);

        Button Samsung_menu_full = rootView.findViewById(R.id.menu_full);
        Samsung_menu_full.setOnClickListener(this);

        Button Samsung_red = rootView.findViewById(R.id.red);
        Samsung_red.setOnClickListener(this);

        Button Samsung_green = rootView.findViewById(R.id.green);
        Samsung_green.setOnClickListener(this);

        Button Samsung_blue = rootView.findViewById(R.id.blue);
        Samsung_blue.setOnClickListener(this);

        Button Samsung_yellow = rootView.findViewById(R.id.yellow);
        Samsung_yellow.setOnClickListener(this);



        // Builds the id-to-code table after the listeners are set. No click can arrive before
        // onCreateView returns the view, so the table is complete by then. Each hex string is
        // converted once here, not on every tap. Keys must match the R.id values used for the
        // buttons above.
        irCodes = new SparseArray();
         irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0622 0156 0055 0016 0622"));
           irCodes.put(R.id.mute, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
           irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0015 0622"));
           irCodes.put(R.id.button1, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0623 0156 0055 0015 0E47"));
           irCodes.put(R.id.button2, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0015 0E48"));
           irCodes.put(R.id.button3, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E46"));
           irCodes.put(R.id.button4, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
           irCodes.put(R.id.button5, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
           irCodes.put(R.id.button6, parseIrCode("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E45"));
           irCodes.put(R.id.button7, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0622 0156 0055 0016 0E44"));
           irCodes.put(R.id.button8, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0015 0040 0015 0016 0015 0040 0015 0040 0015 0040 0015 003F 0016 0623 0156 0055 0016 0E46"));
           irCodes.put(R.id.button9, parseIrCode("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0621 0156 0055 0015 0621"));
           irCodes.put(R.id.button0, parseIrCode("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0016 0623"));
          irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0022 0002 0156 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0016 0015 0040 0015 003F 0016 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0623 0156 0055 0015 0E47"));
          irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0157 0055 0015 0623"));
          irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0016 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E47"));
          irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0040 0015 0040 0015 0016 0015 003F 0016 003F 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0623 0156 0055 0015 0E48"));
          irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0015 0040 0015 0040 0015 0016 0015 0040 0015 0621 0155 0055 0016 0E42"));
          irCodes.put(R.id.Ok, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));
          irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D3 0156 0055 0015 0E4F"));
          irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));
         irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));
        irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D3 0156 0055 0015 0E4F"));

        irCodes.put(R.id.red, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
        irCodes.put(R.id.green, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));
      irCodes.put(R.id.blue, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 05D1 0156 0055 0015 0E4A"));
       irCodes.put(R.id.yellow, parseIrCode("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 05D1 0156 0055 0015 0E4A"));

        // Fetches the IR service last. sendIrCode depends on irManager being non-null whenever
        // hasIrBlaster is true.
        initIrManager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Converts a Pronto hex code into "frequency,duration,duration,..." for ConsumerIrManager.
    protected String parseIrCode(String code) {
        // Copies the words into an ArrayList, because the fixed-size list from Arrays.asList would
        // reject the remove and add calls below. Words are split on single spaces, so the input
        // must not contain doubled spaces.
        List param=new ArrayList<String>(Arrays.asList(code.split(" ")));
        // The first word is dropped without being read.
        param.remove(0);
        // The second word is read as hexadecimal and kept for the frequency. For example, "0064"
        // gives 100.
        int alt = Integer.parseInt((String)param.remove(0), 16);
        // The third and fourth words are dropped unread. As a result, every word after them
        // becomes a duration, whatever values these two hold.
        param.remove(0);
        param.remove(0);
        for (int i = 0; i < param.size(); i++) {
                                 // Each remaining word is parsed as hexadecimal and multiplied by
                                 // 26. For example, "000A" becomes "260" and "0014" becomes "520".
                                 // Any word that is not valid hex throws NumberFormatException to
                                 // the caller.
                                 param.set(i, Integer.toString(Integer.parseInt((String)param.get(i), 16) * 26));
        }
        // Puts the frequency at the front of the list. With alt 100, 1000000 / (100 * 0.241246) is
        // about 41451.05, and the int cast truncates it to 41451. An alt of zero divides by zero
        // in double arithmetic, and the cast turns the resulting infinity into Integer.MAX_VALUE.
        param.add(0, Integer.toString((int) (1000000 / (alt * 0.241246))));
        String finalcode = "";
        // Every element is followed by a comma, so the result ends with one, as in
        // "41451,260,520,". The split in sendIrCode discards that trailing empty part.
        for (Object s : param) {
            finalcode += (String) s + ",";
        }
        return (finalcode);
    }

    public void initIrManager() {
        // Asks the hosting activity for the consumer-IR system service and casts it. This requires
        // the fragment to be attached when it is called, which holds inside onCreateView.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);

    }

    @Override
    public void onClick(View v) {
        // The count goes up before sending and whether or not the tap had a code, so unmapped
        // buttons also count toward the analytics threshold.
        clickCount++;
        sendIrCode(v);
        // Logs on every seventh tap and starts over. Taps one to six only increment; tap seven
        // logs and sets the count back to zero; tap fourteen logs again.
        if (clickCount == 7){
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's class name, relative to its package, with
            // "_RC" appended. Events from this fragment can therefore be grouped by the activity
            // that shows it.
            params.putString("item_id", getActivity().getLocalClassName() + "_RC");
            analytics.logEvent("join_group", params);
        }
    }

}
