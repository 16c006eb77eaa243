/*
 * Builds a TV remote screen whose buttons send consumer infrared signals, and reports button use
 * to Firebase Analytics. onCreateView inflates the layout and wires a flip button that cycles the
 * ViewFlipper pages with fade animations. It also registers the fragment as click listener for the
 * remote buttons and fills a SparseArray that maps each of those button ids to a comma-separated
 * pattern string, which toIrPattern builds from a space-separated hex code. It then looks up the
 * ConsumerIrManager. On each remote button click, onClick hands the view to sendIrCode, which
 * turns the stored string back into a carrier value and an int pattern and transmits it when the
 * device reports an IR feature; every seventh click also logs an analytics event.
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

public class RemoteControlFragment31 extends Fragment implements View.OnClickListener {
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id; every value put in is a String from toIrPattern, and
     * sendIrCode casts it back to String. It is rebuilt on each onCreateView.
     */
    SparseArray irCodes;
    View rootView;
    ViewFlipper viewFlipper;
    Button flipButton;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts remote button clicks since the last analytics event, so between clicks it stays in
     * the range 0 to 6.
     */
    int clickCount;
    /**
     * Boxed flag set in onCreateView and unboxed in sendIrCode, so sending relies on the view
     * having been created first.
     */
    Boolean hasIrBlaster;
    FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        clickCount = 0;

        flipButton = rootView.findViewById(R.id.view_flipper_button);

        viewFlipper = rootView.findViewById(R.id.viewflipper);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);

        // The flip button gets its own listener rather than this fragment, so flipping pages
        // neither counts toward clickCount nor looks up an IR pattern.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewFlipper.showNext();
            }
        });

        // Checked once per view creation; when false, clicks are still counted and logged but
        // nothing is transmitted.
        hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // One local is reused for every lookup; all these buttons route to onClick, which tells
        // them apart only by view id through irCodes.
        Button button;
        button = rootView.findViewById(R.id.mute);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.powerOnOff);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.buttonAV);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.button0);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button1);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button2);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button3);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button4);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button5);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button6);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button7);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button8);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.button9);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.index);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ch_list);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.Ok_Up);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.volume_UP);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.channel_UP);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.Ok_left);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.Ok);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.Ok_right);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.volume_DOWN);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.channel_DOWN);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.OK_Down);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.menu_full);
        button.setOnClickListener(this);

        button = rootView.findViewById(R.id.red);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.green);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.blue);
        button.setOnClickListener(this);
        button = rootView.findViewById(R.id.yellow);
        button.setOnClickListener(this);

        // A button registered above but missing from this map makes sendIrCode do nothing for it,
        // because the lookup returns null.
        irCodes = new SparseArray<>();

        irCodes.put(R.id.powerOnOff, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0022 0022 0A40"));

        irCodes.put(R.id.mute, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0044 0022 0A40"));
        irCodes.put(R.id.buttonAV, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.button1, toIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button2, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.button3, toIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.button4, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0A40"));
        irCodes.put(R.id.button5, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.button6, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.button7, toIrPattern("0000 006D 000D 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button8, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.button9, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0022 0A40"));
        irCodes.put(R.id.button0, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.index, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0044 0044 0A40"));
        irCodes.put(R.id.Ch_list, toIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0022 0022 0022 0022 0A40"));

        irCodes.put(R.id.volume_UP, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.volume_DOWN, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));

        irCodes.put(R.id.channel_UP, toIrPattern("0000 006D 0000 000C 0021 0021 0021 0021 0043 0021 0021 0021 0021 0021 0021 0021 0021 0043 0043 0021 0021 0021 0021 0021 0021 0021 0021 0DD6"));
        irCodes.put(R.id.channel_DOWN, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0044 0022 0A40"));

        irCodes.put(R.id.menu_full, toIrPattern("0000 006D 000C 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0022 0022 0022 0022 0044 0044 0022 0022 0022 0A40"));

        irCodes.put(R.id.Ok, toIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.Ok_left, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0A40"));
        irCodes.put(R.id.Ok_right, toIrPattern("0000 006D 000B 0000 0022 0022 0022 0022 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0A40"));
        irCodes.put(R.id.Ok_Up, toIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0022 0022 0A40"));
        irCodes.put(R.id.OK_Down, toIrPattern("0000 006D 000B 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0022 0022 0022 0022 0044 0022 0A40"));

        irCodes.put(R.id.red, toIrPattern("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0044 0044 0022 0022 0022 0A40"));
        irCodes.put(R.id.green, toIrPattern("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0022 0022 0A40"));
        irCodes.put(R.id.blue, toIrPattern("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0022 0022 0044 0A40"));
        irCodes.put(R.id.yellow, toIrPattern("0000 006D 000A 0000 0044 0044 0044 0022 0022 0022 0022 0022 0022 0022 0022 0044 0044 0044 0022 0022 0044 0044 0022 0A40"));

        //Init IR manager
        initIrManager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Expects space-separated hex words: the first is dropped, the second is the frequency word,
     * the next two are dropped, and the rest are scaled by 26. The result is "carrier,v1,v2,...,"
     * with a trailing comma. For example, "0000 0064 0001 0000 0010 0020" gives a frequency word
     * of 100 and a carrier of (int)(1000000 / 24.1246) = 41451, and the values become 16*26 = 416
     * and 32*26 = 832, giving "41451,416,832,". Fewer than four words throws
     * IndexOutOfBoundsException, and a non-hex word throws NumberFormatException.
     */
    protected String toIrPattern(String irCode) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException.
        List<String> stringlist = new ArrayList<>(Arrays.asList(irCode.split(" ")));
        //Remove first item in stringlist(0000) (=IR protocol specifier)
        stringlist.remove(0);
        //Remove first item in stringlist(006D) and save it as frequency
        int frequency = Integer.parseInt(stringlist.remove(0), 16);
        //Remove first item in stringlist(000C/...) (=length of the first burst sequence)
        stringlist.remove(0);
        //Remove first item in stringlist(0000/...) (=length of the repeat sequence)
        stringlist.remove(0);

        // Each word is at most four hex digits (65535), so the product with 26 (1703910) fits
        // easily in an int.
        for (int i = 0; i < stringlist.size(); i++) {
            //Convert the values to decimals
            int val = Integer.parseInt(stringlist.get(i), 16);
            //Multiply each value with 26...
            val *= 26;
            //.. and change the value in the stringlist
            stringlist.set(i, Integer.toString(val));
        }

        //Calculate the carrier frequency in Hz from the frequency word, convert result from double to int
        String period = Integer.toString((int)(1000000/(frequency*0.241246)));
        //Then add the carrier frequency before the actual pattern
        stringlist.add(0, period);
        // A trailing comma is left after the last value; String.split in sendIrCode drops the
        // trailing empty element, so it adds no extra pattern entry.
        String commavalues = "";
        for (String s : stringlist) {
            //Convert the stringlist elements in commavalues string
            commavalues += s + ",";
        }
        return commavalues;
    }

    /**
     * Must run while the fragment is attached, since getActivity supplies the service;
     * onCreateView calls it before returning, so the field is set before any button can be
     * clicked.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View view) {
        // Incremented before sending, so the click that triggers logging is itself counted.
        // Example: clicks one to six only send, the seventh sends, logs, and resets the count to
        // 0.
        clickCount++;
        sendIrCode(view);
        if (clickCount == 7) {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id joins the hosting activity's local class name with a fixed suffix, so
            // events from different host activities stay distinguishable.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC_2");
            analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

    /**
     * Rebuilds the transmit arguments from the string stored for the clicked view: element 0 is
     * the carrier and the remaining elements form the on/off pattern.
     */
    private void sendIrCode(View view) {
        //Get the IR pattern depending on the pushed button
        String irCodesString = (String)irCodes.get(view.getId());

        // Null for any view id with no entry in irCodes; such clicks are silently ignored but
        // still counted by onClick.
        if (irCodesString != null) {
            if (hasIrBlaster) {
                //Split the IR pattern in single values, separated by comma
                String[] irSignal = irCodesString.split(",");
                //Create an int array which will hold the pattern
                int[] irPattern = new int[irSignal.length - 1];
                //Fill the array with values
                for (int i = 0; i < irPattern.length; i++) {
                    // The array is one shorter than the split result because of the carrier in
                    // element 0; for "41451,416,832," the split gives three elements and the
                    // pattern becomes {416, 832}. The strings are decimal here, because
                    // toIrPattern already converted them from hex.
                    irPattern[i] = Integer.parseInt(irSignal[i + 1]);
                    //+1, to start with the second cell in irSignal
                    //(the first cell holds the carrier frequency, not part of the pattern)
                    Log.d("PATTERN", irSignal[i+1]);
                }

                //Transmit the IR signal
                try {
                    // Only IllegalArgumentException is caught; in that case the stack trace is
                    // printed and the click handling carries on without crashing.
                    irManager.transmit(Integer.parseInt(irSignal[0]), irPattern);
                    // The same carrier and pattern are sent a second time immediately after the
                    // first transmit.
                    irManager.transmit(Integer.parseInt(irSignal[0]), irPattern);
                    Log.d("FREQ", irSignal[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
