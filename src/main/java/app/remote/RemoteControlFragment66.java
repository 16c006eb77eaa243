/*
 * Shows a remote-control keypad inside a ViewFlipper and sends an infrared pattern through
 * ConsumerIrManager when a key is pressed. onCreateView makes the fragment the shared click
 * listener for the keys. It then fills irCodes by converting each hex code with parseIrCode into a
 * "frequency,duration,duration,..." string keyed by view id, and fetches the IR service last.
 * onClick passes the pressed view to sendIrSignal, which splits the stored string back into a
 * frequency and an int pattern and transmits it. A press counter in onClick drives a periodic
 * analytics event. Every field is assigned in onCreateView and read by the click handlers.
 */
package app.remote;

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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class RemoteControlFragment66 extends Fragment implements View.OnClickListener
{
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    Button flipButton;
    /**
     * Keyed by button view id, with the comma-joined string from parseIrCode as each value; a
     * lookup for an id with no entry returns null, and sendIrSignal then does nothing.
     */
    SparseArray irCodes;
    ConsumerIrManager consumerIrManager;
    /**
     * Assigned in onCreateView from the package manager and unboxed in sendIrSignal, so it must be
     * set before any key press is handled.
     */
    Boolean hasIrEmitter;
    View rootview;
    /**
     * Presses since the last analytics event; onCreateView and the event branch in onClick set it
     * back to 0.
     */
    int clickCount;
    FirebaseAnalytics analytics;

    public RemoteControlFragment66() {
    }

    /**
     * Reverses parseIrCode: units[0] becomes the frequency argument of transmit and units[1..] the
     * pattern. Presses on views without an entry, or on devices without the IR feature, are
     * ignored without any message.
     */
    private void sendIrSignal(View view) {
        String irCode = (String) this.irCodes.get(view.getId());
        if (irCode != null && this.hasIrEmitter != false) {
            String[] units = irCode.split(",");
            // String.split drops trailing empty strings, so the comma that parseIrCode leaves at
            // the end adds no element: "259071,52,78," gives three units and a pattern of length
            // 2.
            int[] pattern = new int[(units.length - 1)];
            int count = 0;
            // Copies units[count + 1] into pattern[count], shifting by one to skip the frequency,
            // so the example above yields {52, 78}; each value is also logged under the PATTERN
            // tag.
            while (count < pattern.length) {
                int next = count + 1;
                pattern[count] = Integer.parseInt(units[next]);
                Log.d("PATTERN", units[next]);
                count = next;
            }
            // A NumberFormatException from parsing units[0] is an IllegalArgumentException and is
            // caught here, while the durations were parsed in the loop above, outside this try.
            try {
                // The same frequency and pattern are transmitted twice back to back, so each press
                // sends the sequence two times.
                this.consumerIrManager.transmit(Integer.parseInt(units[0]), pattern);
                this.consumerIrManager.transmit(Integer.parseInt(units[0]), pattern);
                Log.d("FREQ", units[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootview=inflater.inflate(R.layout.view_flipper,container,false);
        analytics= FirebaseAnalytics.getInstance(getContext());
        clickCount=0;
        rootview=inflater.inflate(R.layout.view_flipper,container,false);
        flipButton=rootview.findViewById(R.id.view_flipper_button);
        viewFlipper=rootview.findViewById(R.id.viewflipper);
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button gets its own listener instead of the fragment, so its presses never
        // reach onClick and need no irCodes entry; showNext fades to the next child and wraps to
        // the first after the last.
        flipButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
            viewFlipper.showNext();
        }
    });
        // Checked once per view creation; the result gates every later transmit.
        hasIrEmitter = Boolean.valueOf(getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));
        ((Button) rootview.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.button9)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootview.findViewById(R.id.yellow)).setOnClickListener(this);


        // A new map is built on every view creation, and each value is computed by parseIrCode
        // right here, so a malformed hex word would throw NumberFormatException out of
        // onCreateView.
        this.irCodes = new SparseArray();
        this.irCodes.put(R.id.powerOnOff, parseIrCode("0000 006D 0000 000C 0022 0023 0043 0022 0022 0022 0022 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0045 0021 0023 0043 0022 0021 0DCC"));
        this.irCodes.put(R.id.mute, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0045 0021 0DA9"));
        this.irCodes.put(R.id.buttonAV, parseIrCode("0000 006D 0000 000C 0022 0022 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0021 0045 0022 0023 0021 0023 0043 0023 0022 0023 0022 0DCE"));
        this.irCodes.put(R.id.button1, parseIrCode("0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0DAA"));
        this.irCodes.put(R.id.button2, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0DCE"));
        this.irCodes.put(R.id.button3, parseIrCode("0000 006D 0000 000D 0021 0023 0043 0022 0021 0022 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0DA8"));
        this.irCodes.put(R.id.button4, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0DCD"));
        this.irCodes.put(R.id.button5, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0DAA"));
        this.irCodes.put(R.id.button6, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0043 0DCD"));
        this.irCodes.put(R.id.button7, parseIrCode("0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0021 0DAC"));
        this.irCodes.put(R.id.button8, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0022 0021 0045 0043 0023 0021 0023 0021 0DCC"));
        this.irCodes.put(R.id.button9, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0045 0021 0DAA"));
        this.irCodes.put(R.id.button0, parseIrCode("0000 006D 0000 000D 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0DCD"));
        this.irCodes.put(R.id.index, parseIrCode("0000 006D 0000 000B 0021 0023 0043 0022 0022 0023 0022 0022 0021 0023 0021 0023 0021 0022 0022 0045 0043 0022 0021 0045 0043 0DD2"));
        this.irCodes.put(R.id.Ch_list, parseIrCode("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0043 0DCC"));
        this.irCodes.put(R.id.volume_UP, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DCC"));
        this.irCodes.put(R.id.volume_DOWN, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAC"));
        this.irCodes.put(R.id.channel_UP, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0DCD"));
        this.irCodes.put(R.id.channel_DOWN, parseIrCode("0000 006D 0000 000C 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0045 0021 0DAC"));
        this.irCodes.put(R.id.menu_full, parseIrCode("0000 006D 0000 000C 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0021 0023 0021 0023 0043 0045 0021 0022 0021 0DA9"));
        this.irCodes.put(R.id.Ok, parseIrCode("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0021 0023 0021 0023 0021 0DAC"));
        this.irCodes.put(R.id.Ok_left, parseIrCode("0000 006D 0000 000B 0021 0023 0021 0023 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0045 0043 0045 0021 0DAB"));
        this.irCodes.put(R.id.Ok_right, parseIrCode("0000 006D 0000 000B 0022 0022 0022 0023 0043 0023 0021 0022 0022 0022 0022 0023 0022 0023 0022 0045 0043 0045 0021 0023 0043 0DCF"));
        this.irCodes.put(R.id.Ok_Up, parseIrCode("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0023 0021 0DD1"));
        this.irCodes.put(R.id.OK_Down, parseIrCode("0000 006D 0000 000B 0043 0045 0043 0023 0021 0023 0021 0023 0021 0023 0021 0023 0021 0045 0043 0023 0021 0023 0021 0045 0021 0DAB"));
        this.irCodes.put(R.id.red, parseIrCode("0000 006D 0000 000A 0043 0045 0043 0023 0021 0023 0021 0022 0022 0022 0022 0044 0044 0045 0043 0045 0021 0023 0021 0DAB"));
        this.irCodes.put(R.id.green, parseIrCode("0000 006D 0000 000A 0043 0045 0043 0023 0022 0022 0021 0023 0021 0023 0021 0045 0043 0045 0022 0022 0043 0023 0021 0DCD"));
        this.irCodes.put(R.id.blue, parseIrCode("0000 006D 0000 000A 0044 0044 0043 0023 0021 0022 0022 0022 0022 0023 0022 0044 0043 0045 0022 0022 0021 0023 0043 0DCD"));
        this.irCodes.put(R.id.yellow, parseIrCode("0000 006D 0000 000A 0043 0045 0043 0022 0022 0022 0022 0023 0022 0022 0021 0045 0043 0045 0021 0023 0043 0045 0022 0DAA"));
        // Fetched after the codes are stored; consumerIrManager is only used once hasIrEmitter is
        // true.
        initIrManager();
        return rootview;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    // Converts a hex IR code into a comma-separated string: carrier frequency first, then pulse durations.
    protected String parseIrCode(String irCode) {
        // Words are taken from the front in order, so position alone decides each word's role; for
        // example, "0000 0010 0000 0001 0002 0003" is traced through the steps below.
        List<String> parsedPattern = new ArrayList<>(Arrays.asList(irCode.split(" ")));
        // The first word is dropped unread.
        parsedPattern.remove(0);

        // The second word, read as base 16, is the frequency (0x10 = 16 in the example); the two
        // words after it are dropped unread.
        int frequency = Integer.parseInt(parsedPattern.remove(0), 16);
        parsedPattern.remove(0);
        parsedPattern.remove(0);

        // Every word left is read as hex and multiplied by 26, so "0002" becomes 52 and "0003"
        // becomes 78; a word that is not valid hex throws NumberFormatException.
        for (int i = 0; i < parsedPattern.size(); i++) {
            parsedPattern.set(i, Integer.toString(Integer.parseInt(parsedPattern.get(i), 16) * 26));
        }

        // For frequency 16: 16 × 0.241246 = 3.859936, and 1000000 / 3.859936 ≈ 259071.65, which
        // the cast truncates to 259071. A frequency word of zero divides by 0.0, gives Infinity,
        // and the cast turns that into Integer.MAX_VALUE.
        int carrierFrequency = (int) (1000000D / (frequency * 0.241246));
        // Inserted at index 0 so that sendIrSignal finds the frequency in units[0].
        parsedPattern.add(0, Integer.toString(carrierFrequency));

        // A comma follows every element, the last included, giving "259071,52,78," for the
        // example; sendIrSignal depends on split discarding that trailing empty piece.
        String returnString = "";
        Iterator item = parsedPattern.iterator();
        while(item.hasNext()) {
            returnString += (String) item.next() + ",";
        }

        return returnString;
    }

    public void initIrManager()
    {
        // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE; this is called at the end of
        // each onCreateView and needs an attached activity.
        consumerIrManager = (ConsumerIrManager) getActivity().getSystemService("consumer_ir");
    }

    // Logs an analytics event on every seventh button press.
    @Override
    public void onClick(View view)
    {
        clickCount++;
        // The counter is raised before sending and whether or not a signal goes out, so presses on
        // devices without the IR feature still count toward the event.
        sendIrSignal(view);
        // The counter resets to 0 after each event, so events fire at presses 7, 14, 21 and so on.
        // onCreateView also resets it, so the count restarts whenever the view is rebuilt.
        if(clickCount==7)
        {
            clickCount=0;
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "Remote_Button_Clicks");
            // The item id is the hosting activity's local class name with "_RC" appended, so
            // events from different activities can be told apart.
            bundle.putString("item_id", this.getActivity().getLocalClassName()+"_RC");
            analytics.logEvent("join_group", bundle);
        }
    }
}
