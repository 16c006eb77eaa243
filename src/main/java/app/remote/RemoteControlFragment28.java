/*
 * Builds a remote-control screen whose buttons send stored infrared patterns through the device's
 * consumer IR service. onCreateView inflates the layout and points every remote button at this
 * fragment's onClick. It then turns each hex string into a comma-separated pattern with
 * buildIrPattern, stores the result in irCodes keyed by the button's view id, and fetches the IR
 * manager last. onClick hands the tapped view to sendIrCode, which looks the pattern up by id,
 * splits it into a frequency and a duration array, and transmits only when the device reports an
 * IR emitter. A separate button pages through a ViewFlipper, and every seventh remote tap logs an
 * analytics event.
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

public class RemoteControlFragment28 extends Fragment implements View.OnClickListener {
    View rootView;
    ViewFlipper viewFlipper;
    /**
     * Remote-button taps since the last analytics event; onClick resets it to 0 when it reaches 7,
     * and onCreateView resets it whenever the view is rebuilt.
     */
    int clickCount;
    ConsumerIrManager irManager;
    /**
     * Maps a button's view id to its pattern string "frequency,duration,...,". It is filled once
     * in onCreateView and only read by sendIrCode afterwards.
     */
    SparseArray<String> irCodes;
    Button flipButton;
    Animation fadeInAnimation, fadeOutAnimation;
    FirebaseAnalytics analytics;
    /**
     * Boxed Boolean that sendIrCode unboxes, so it must be set before any tap. onCreateView sets
     * it before returning the view, and the buttons can only be tapped after that.
     */
    Boolean hasIrEmitter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.poweronoff_seperate_fragment, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // The same two animation objects are shared as the flipper's in and out animations for
        // every page change.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button gets its own listener rather than this fragment, so flipping pages
        // neither sends IR nor counts toward the analytics clicks. showNext wraps back to the
        // first child after the last.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation. When it is false, sendIrCode transmits nothing, but taps
        // still count toward the analytics event.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        Button mute = (Button) rootView.findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button power_on = (Button) rootView.findViewById(R.id.powerOn);
        power_on.setOnClickListener(this);

        Button power_off = (Button) rootView.findViewById(R.id.powerOff);
        power_off.setOnClickListener(this);

        Button button_AV = (Button) rootView.findViewById(R.id.buttonAV);
        button_AV.setOnClickListener(this);


        // The local names are one off from the ids, so button_1 is bound to R.id.button0. Only the
        // id matters, because sendIrCode looks patterns up by the tapped view's id.
        Button button_1 = (Button) rootView.findViewById(R.id.button0);
        button_1.setOnClickListener(this);

        Button button_2 = (Button) rootView.findViewById(R.id.button1);
        button_2.setOnClickListener(this);

        Button button_3 = (Button) rootView.findViewById(R.id.button2);
        button_3.setOnClickListener(this);

        Button button_4 = (Button) rootView.findViewById(R.id.button3);
        button_4.setOnClickListener(this);

        Button button_5 = (Button) rootView.findViewById(R.id.button4);
        button_5.setOnClickListener(this);

        Button button_6 = (Button) rootView.findViewById(R.id.button5);
        button_6.setOnClickListener(this);

        Button button_7 = (Button) rootView.findViewById(R.id.button6);
        button_7.setOnClickListener(this);

        Button button_8 = (Button) rootView.findViewById(R.id.button7);
        button_8.setOnClickListener(this);

        Button button_9 = (Button) rootView.findViewById(R.id.button8);
        button_9.setOnClickListener(this);

        Button button_10 = (Button) rootView.findViewById(R.id.button9);
        button_10.setOnClickListener(this);

        Button index = rootView.findViewById(R.id.index);
        index.setOnClickListener(this);

        // Ch_list, the Ok and direction buttons, menu_full and the four colour buttons get no
        // entry in irCodes. A tap on them reaches sendIrCode, finds null and sends nothing, yet
        // still increments clickCount.
        Button Ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        Ch_list.setOnClickListener(this);

        Button Ok_up = (Button) rootView.findViewById(R.id.Ok_Up);
        Ok_up.setOnClickListener(this);

        Button volume_Up = (Button) rootView.findViewById(R.id.volume_UP);
        volume_Up.setOnClickListener(this);

        Button channel_UP= (Button) rootView.findViewById(R.id.channel_UP);
        channel_UP.setOnClickListener(this);

        Button Ok_left= (Button) rootView.findViewById(R.id.Ok_left);
        Ok_left.setOnClickListener(this);


        Button Ok= (Button) rootView.findViewById(R.id.Ok);
        Ok.setOnClickListener(this);


        Button Ok_right= (Button) rootView.findViewById(R.id.Ok_right);
        Ok_right.setOnClickListener(this);

        Button volume_Down= (Button) rootView.findViewById(R.id.volume_DOWN);
        volume_Down.setOnClickListener(this);

        Button channel_Down= (Button) rootView.findViewById(R.id.channel_DOWN);
        channel_Down.setOnClickListener(this);

        Button Ok_down= (Button) rootView.findViewById(R.id.OK_Down);
        Ok_down.setOnClickListener(this);

        Button back = (Button) rootView.findViewById(R.id.menu_full);
        back.setOnClickListener(this);

        Button button_red= (Button) rootView.findViewById(R.id.red);
        button_red.setOnClickListener(this);

        Button button_green= (Button) rootView.findViewById(R.id.green);
        button_green.setOnClickListener(this);

        Button button_blue= (Button) rootView.findViewById(R.id.blue);
        button_blue.setOnClickListener(this);

        Button button_yellow= (Button) rootView.findViewById(R.id.yellow);
        button_yellow.setOnClickListener(this);

        //POWER ON/OFF, MUTE

        irCodes = new SparseArray<>();
        // Each entry's pattern is built here once. buildIrPattern skips the first word, reads the
        // second as the frequency word, skips the next two and treats every remaining word as a
        // duration.
        irCodes.put(R.id.powerOn, buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 0070 001d 0070 001d 0070 001d 0070 001d 0037 001d 0037 001d 0070 001d 0070 001d 0070 001d 0037 001d 0070 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0070 001d 0070 001d 0037 001d 0037 001d 0037 001d 0070 001d 0037 001d 0070 003f 01ca 00e8 00d8"));
        irCodes.put(R.id.powerOff, buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 003f 01c9 00e8 00d8"));
        irCodes.put(R.id.mute, buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 0070 001d 0070 001d 0070 001d 0070 001d 0037 001d 0037 001d 0070 001d 0070 001d 0070 001d 0070 001d 0070 001d 0070 001d 0037 001d 0037 001d 0037 001d 0037 001d 0070 001d 0070 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 003f 01ca 00e8 00d8"));

        //AV, NUMBERS 0,1,2,3,4,5,6,7,8,9

        irCodes.put(R.id.buttonAV, buildIrPattern(
                "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d " +
                        "0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d " +
                        "006f 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 003f 01ca 00e8 00d8"));

       irCodes.put(R.id.button1, buildIrPattern(
                "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 " +
                        "001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d " +
                        "0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 003f 01c9 00e8 00d8"));

               irCodes.put(R.id.button2, buildIrPattern(
                       "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d " +
                               "0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037" +
                               " 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 003f 01c9 " +
                               "00e8 00d8"));

               irCodes.put(R.id.button3, buildIrPattern(
                       "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d" +
                               " 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 00" +
                               "37 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 003f 01ca " +
                               "00e8 00d8"));

               irCodes.put(R.id.button4, buildIrPattern(
                       "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f " +
                               "001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037" +
                               " 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f " +
                               "003f 01ca 00e8 00d8"));

               irCodes.put(R.id.button5, buildIrPattern(
                       "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d " +
                               "006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 006f 001d 0037 001d " +
                               "0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 006f " +
                               "001d 0037 003f 01c9 00e8 00d8"));

              // The literal is split mid-word ("001" + "d 0037"). Only the joined text matters,
              // because buildIrPattern splits after concatenation, so a break point must neither
              // add nor drop a space.
              irCodes.put(R.id.button6, buildIrPattern(
                      "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001" +
                              "d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 " +
                              "001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d " +
                              "006f 003f 01c9 00e8 00d8"));

             irCodes.put(R.id.button7, buildIrPattern(
                     "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f " +
                             "001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 " +
                             "001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 " +
                             "003f 01c9 00e8 00d8"));

              irCodes.put(R.id.button8, buildIrPattern(
                      "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001" +
                              "d 0037 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 " +
                              "001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d " +
                              "006f 003f 01c9 00e8 00d8"));

              irCodes.put(R.id.button9, buildIrPattern(
                      "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d" +
                              " 0037 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 00" +
                              "37 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 003f 01c9 " +
                              "00e8 00d8"));

              // Puts are keyed by id, so button0 being registered last has no effect on lookups.
              irCodes.put(R.id.button0, buildIrPattern(
                      "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 001d 006f 001d 006f 003f 01c9 00e8 00d8"));


//CHANNEL INDEX

              irCodes.put(R.id.index, buildIrPattern(
                      "0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 006f 001d " +
                              "006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d " +
                              "0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 003f 01ca 00e8 00d8"));

//VOLUME UP

              irCodes.put(R.id.volume_UP, buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037" +
                      " 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 006f 001d " +
                      "006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 003f 01c9 00e8 00d8"));

//CHANNEL UP

              irCodes.put(R.id.channel_UP, buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001" +
                      "d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0" +
                      "037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 006f 001d 0037 003f 01c9 " +
                      "00e8 00d8"));
//VOLUME DOWN

              irCodes.put(R.id.volume_DOWN, buildIrPattern("0000 0048 0001 001a 047d 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001" +
                      "d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0" +
                      "037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 0037 001d 006f 003f 01ca " +
                      "00e8 00d8"));

//CHANNEL DOWN

              irCodes.put(R.id.channel_DOWN, buildIrPattern("0000 0048 0001 001a 0481 00d9 001d 006f 001d 006f 001d 006f 001d 006f 001" +
                      "d 0037 001d 0037 001d 006f 001d 0037 001d 006f 001d 006f 001d 0037 001d 0037 001d 0037 001d 0037 001d 0" +
                      "037 001d 0037 001d 006f 001d 006f 001d 0037 001d 006f 001d 0037 001d 0037 001d 006f 001d 006f 003f 01ca " +
                      "00e8 00d8"));

              // Called after the table is built and before the view is returned, so irManager is
              // set before any tap can reach sendIrCode. It relies on getActivity being non-null
              // here.
              initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView(){
        // Only delegates to the superclass; no field is cleared, and irCodes and irManager keep
        // their values.
        super.onDestroyView();
    }

    // Turns a space-separated hex code into "frequency,duration,duration,...,"
    protected String buildIrPattern(String SAMItable) {

        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException. Splitting on one space
        // means a doubled space yields an empty word, and parseInt would then throw
        // NumberFormatException.
        List<String> hexList = new ArrayList<>(Arrays.asList((SAMItable.split(" "))));

        // The first word is discarded without being parsed.
        hexList.remove(0);

        // After the first removal, index 0 is the second word. It is parsed as hex, so "000a"
        // gives 10.
        int frequencyCode = Integer.parseInt(hexList.remove(0), 16);

        // The third and fourth words are dropped unused. After these four removals index 0 is the
        // first duration word. Input with fewer than four words throws IndexOutOfBoundsException
        // here.
        hexList.remove(0);
        hexList.remove(0);

        int i;
        int _byte;

        for (i = 0; i < hexList.size(); i++) {
            // Any non-hex word throws NumberFormatException. It is not caught here, so it
            // propagates out of onCreateView while the view is being built.
            _byte = Integer.parseInt(hexList.get(i), 16);
            // Each word is replaced in place by its decimal value times the carrier period in
            // microseconds. For example, with a frequency word of 0048, "0010" (16) becomes "277".
            hexList.set(i, Integer.toString((int) (_byte * frequencyCode * 0.241246)));
        }

        // The frequency goes in at index 0 only after the loop, so it is not scaled as a duration. For
        // example, a frequency word of 006d (109) gives 1000000 / (109 * 0.241246) = 38028 after
        // the int cast. A frequency word of 0000 divides a double by zero, and the cast then
        // yields Integer.MAX_VALUE.
        hexList.add(0, Integer.toString((int) (1000000 / (frequencyCode * 0.241246))));

        // Built by repeated concatenation, giving the form "frequency,d1,d2,...,", which
        // sendIrCode splits back apart.
        String newIrPattern = "";
        for (String s : hexList) {
            // Every value, the last one included, is followed by a comma. sendIrCode relies on
            // String.split dropping the trailing empty piece, so "38028,420,841," splits into 3
            // items.
            newIrPattern += s + ",";
        }

        return newIrPattern;
    }

    public void initIrManager() {
        // Obtained through the hosting activity, so the fragment must be attached when this runs.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    private void sendIrCode(View v) {

        // SparseArray.get returns null for ids that were never put, such as the Ok or colour
        // buttons.
        String pattern = irCodes.get(v.getId());
        // The && short-circuits, so hasIrEmitter is only unboxed when a pattern exists. A device
        // without an emitter skips the whole parse and transmit.
        if (pattern != null && hasIrEmitter) {
            String[] patternSplit = pattern.split(",");
            // Index 0 holds the frequency, so the durations array is one shorter and reads from i
            // + 1. For example, "38028,420,841," gives {420, 841}.
            int[] ptrn = new int[patternSplit.length - 1];
            // Each duration is parsed as decimal, because buildIrPattern already wrote the values
            // in base 10.
            for (int i = 0; i < ptrn.length; i++) {
                ptrn[i] = Integer.parseInt(patternSplit[i+1]);
                // Logs every duration of every tap under the tag PATTERN, with one log line per
                // value.
                Log.d("PATTERN", patternSplit[i+1]);
            }
            try {
                // The frequency string is parsed the same way as the durations. The
                // Integer.MAX_VALUE case from a zero frequency word still parses.
                irManager.transmit(Integer.parseInt(patternSplit[0]), ptrn);
                Log.d("FREQ", patternSplit[0]);
            } catch (IllegalArgumentException e) {
                // A pattern that ConsumerIrManager rejects is only printed, so the tap fails
                // silently instead of crashing the click handler.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Incremented before sending and regardless of outcome, so taps on buttons without a
        // pattern, or on devices without an emitter, still count.
        clickCount++;
        sendIrCode(view);
        // Taps 1 to 6 only count; the seventh logs one event and resets the counter. For example,
        // 15 taps produce 2 events and leave clickCount at 1.
        if (clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id combines the hosting activity's local class name with the suffix "_RC".
            // This depends on getActivity being non-null at tap time.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, params);
        }
    }

}
