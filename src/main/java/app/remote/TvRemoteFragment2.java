/*
 * Shows a TV remote spread over the pages of a ViewFlipper and sends infrared codes for its
 * buttons through the platform's ConsumerIrManager. onCreateView inflates the layout and wires the
 * remote buttons to this fragment's onClick. It also fills irCodes by using toIrPattern to turn
 * one Pronto hex string per button into a comma-separated string of frequency and durations. On a
 * click, transmitButton looks up the button's id, splits the stored string back into a carrier
 * frequency and an int array, and transmits it, or shows a toast when the device has no IR
 * emitter. onClick also counts presses and logs an analytics event on every seventh one.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Serves as the one click listener for the remote buttons; the page-flip button is the only button
 * with its own listener.
 */
public class TvRemoteFragment2 extends Fragment implements View.OnClickListener {
    View rootView;
    ConsumerIrManager irManager;
    /**
     * Raw map from button view id to the string built by toIrPattern; an id with no entry gives
     * null from get, which transmitButton treats as nothing to send.
     */
    SparseArray irCodes;
    /**
     * Boxed flag set from the FEATURE_CONSUMER_IR system feature in onCreateView; transmitButton
     * unboxes it, so it must be set before any click reaches that method.
     */
    Boolean hasIrEmitter;
    Button flipperButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    FirebaseAnalytics analytics;
    /**
     * Presses since the last analytics event; it is reset in onCreateView and after each logged
     * event, so it cycles from 1 to 7.
     */
    int clickCount;

    /**
     * With an emitter and a stored pattern it transmits, and with no emitter it only shows a
     * toast. With an emitter but no pattern it does nothing, as for the index button, which gets a
     * listener but is never put into irCodes.
     */
    private void transmitButton(View view) {
        String irPattern = (String) irCodes.get(view.getId());
        String firstNumber;

        if (irPattern != null && hasIrEmitter) {
            // The stored string starts with the carrier frequency, which must come off before the
            // durations are parsed. Example: "39857,401,201," gives frequency "39857" and the
            // durations "401,201,".
            firstNumber=irPattern.split(",")[0];
            // replaceFirst takes a regex, but the prefix holds only digits and a comma, so it
            // matches literally and removes just the leading frequency and its separator.
            irPattern = irPattern.replaceFirst(firstNumber + ",", "");
            // The trailing comma would leave an empty last piece, but String.split drops trailing
            // empty strings, so every element parses as an int.
            String[] stringArray = irPattern.split(",");
            int[] intArray = new int[stringArray.length];
            for (int i = 0; i < intArray.length; i++) {
                // Each value is a duration in microseconds, the unit ConsumerIrManager.transmit
                // expects for its alternating on and off pattern.
                intArray[i] = Integer.parseInt(stringArray[i]);
                Log.d("PATTERN",stringArray[i]);
            }
            try {
                // The same frame is sent twice in a row, and each transmit call returns only after
                // its pattern has been sent.
                irManager.transmit(Integer.parseInt(firstNumber), intArray);
                irManager.transmit(Integer.parseInt(firstNumber), intArray);
                Log.d("FREQ",firstNumber);
            } catch (IllegalArgumentException illegalArgumentException) {
                // NumberFormatException from parsing the frequency is a subclass of
                // IllegalArgumentException, so it ends up here too; both that and a pattern
                // rejected by transmit are only printed, and the UI is left as it was.
                illegalArgumentException.printStackTrace();
            }
        }
        else if(!hasIrEmitter){
            // Shown on every press on a device without an IR emitter, whether or not the button
            // has a stored code.
            Toast toast=Toast.makeText(getActivity().getApplicationContext(), getString(R.string.toast),Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = layoutInflater.inflate(R.layout.view_flipper, viewGroup, false);
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Counting starts over each time the view is recreated.
        clickCount = 0;
        flipperButton=(Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper=(ViewFlipper)rootView.findViewById(R.id.viewflipper);
        inAnimation=AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation=AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // Because this button has its own listener, paging through the remote neither transmits
        // nor adds to clickCount.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // showNext wraps from the last child back to the first, so repeated
                        // presses cycle through the pages with the fade animations set above.
                        viewFlipper.showNext();
            }
        });
        // Checked once each time the view is created; transmitButton then uses the result to
        // choose between sending and showing the toast.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);

        // The raw type matches the raw field, which is why transmitButton casts the value back to
        // String.
        SparseArray sparseArray=new SparseArray<String>();
        this.irCodes=sparseArray;

        // Each code is converted once here, so a click only has to split and parse the stored
        // string.
        sparseArray.put(R.id.powerOnOff,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.mute,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.buttonAV,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.button1,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.button2,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.button3,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.button4,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.button5,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.button6,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.button7,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.button8,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.button9,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.button0,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.Ch_list,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.volume_UP,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.volume_DOWN,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.channel_UP,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.channel_DOWN,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.menu_full,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.Ok,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 0044 000A 001D 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.Ok_left,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.Ok_right,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 030F"));
        sparseArray.put(R.id.Ok_Up,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.OK_Down,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.red,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 030F"));
        sparseArray.put(R.id.green,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 001D 000A 001D 000A 0044 000A 030F"));
        sparseArray.put(R.id.blue,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 0044 000A 030F"));
        sparseArray.put(R.id.yellow,toIrPattern("0000 007F 0000 0011 000A 0044 000A 0044 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 001D 000A 001D 000A 0044 000A 001D 000A 0044 000A 0044 000A 0044 000A 001D 000A 030F"));

        // irManager is read only from click handlers, which cannot run before this method returns
        // the view, so setting it last is enough.
        initIrManager();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Nothing is released here; irCodes, irManager and the view fields stay referenced until
        // the next onCreateView replaces them.
        super.onDestroyView();
    }


    // Turns a Pronto hex code into "frequency,duration,duration,...," with each duration scaled by the carrier period.
    protected String toIrPattern(String msn) {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList would throw on
        // remove and add.
        List<String> patternList = new ArrayList<>(Arrays.asList(msn.split(" ")));
        // Drops the leading format word; after each remove(0) the remaining words shift left, so
        // the next word wanted is always at index 0.
        patternList.remove(0);
        // The second Pronto word is the carrier frequency word, kept as an int for the scaling
        // below.
        int hex_freq = Integer.parseInt(patternList.remove(0), 16);
        // The two pair-count words are thrown away unread, so every word that remains, burst pairs
        // and repeat pairs alike, is treated as a duration.
        patternList.remove(0);
        patternList.remove(0);

        for (int i = 0; i < patternList.size(); i++) {
            // Each hex duration is multiplied by the carrier period in microseconds (frequency word
            // times 0.241246) and rounded. For example, 0x0010 (16) with word 0x0068 becomes 401.
            patternList.set(i, Integer.toString((int) Math.round(Integer.parseInt(patternList.get(i), 16) * hex_freq * 0.241246)));
        }
        // Inserted after the loop so the frequency is not scaled along with the durations. It is
        // truncated rather than rounded: word 0x0068 gives 1000000 / 25.089584 = 39857.17, stored
        // as 39857.
        patternList.add(0, Integer.toString((int) (1000000.0 / (hex_freq * 0.241246))));

        String patternString = "";

        for (String item : patternList) {
            // Every item, the last one included, is followed by a comma; transmitButton strips the
            // frequency together with its comma and lets split discard the final empty piece.
            patternString += item + ",";
        }
        return patternString;
    }


    public void initIrManager() {
        // Uses getActivity(), so it has to run while the fragment is attached, as it is during
        // onCreateView.
        this.irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }
    @Override
    public void onClick(View view) {
        // Counted before transmitting, for every button that has this listener, whether or not it
        // has a code or the device has an emitter.
        clickCount++;
        transmitButton(view);
        // Together with the reset below, this sends an event on presses 7, 14, 21 and so on.
        if(clickCount==7) {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name relative to its package, followed
            // by a fixed suffix.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }
}
