/*
 * Shows a TV remote inside a view flipper and, when one of its buttons is pressed, sends that
 * button's infrared pattern through the device's consumer IR service. onCreateView inflates the
 * layout, hooks the flipper button up to page through the flipper, and registers this fragment as
 * the click listener for the remote buttons. It then converts each hex code string with
 * parseIrCode into a comma-separated list of a carrier value followed by durations, stores it in
 * buttonCodes under the button id, and finally looks up the IR service. onClick passes the pressed
 * view to sendButtonCode, which splits the stored string back into integers and calls transmit. A
 * press counter in onClick logs an analytics event on every seventh remote button press.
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
import java.util.Iterator;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/*
Remote control fragment: sends the IR code bound to each pressed button
 */

public class RemoteControlFragment86 extends Fragment implements View.OnClickListener{
    // These will determine which code to send to the IR interface
    SparseArray buttonCodes;
    // Used to transmit Infrared frequencies
    ConsumerIrManager irManager;
    // Bool used for trying to call transmit
    Boolean hasIrBlaster;
    /**
     * Inflated layout root, kept so that every findViewById lookup in onCreateView runs against
     * it.
     */
    View rootView;
    /**
     * The flipper button has its own listener that advances viewFlipper. It is not routed through
     * onClick, so its presses neither transmit nor count toward clickCount.
     */
    Button flipperButton;
    /**
     * Holds the remote's pages; only flipperButton moves between them.
     */
    ViewFlipper viewFlipper;
    /**
     * Platform fade animations attached to viewFlipper so that each page change fades out the old
     * page and fades in the new one.
     */
    Animation inAnimation,outAnimation;
    /**
     * Number of remote button presses since the last analytics event. It is set to 0 in
     * onCreateView and reset again when onClick sees it reach 7.
     */
    int clickCount;
    /**
     * Obtained in onCreateView from the fragment's context and used only by onClick to log the
     * grouped press event.
     */
    FirebaseAnalytics analytics;

    // This method will send the IR signals corresponding to the pressed button
    private void sendButtonCode(View view) {
        // if we've pressed a valid button with a frequency
        String hexStringRep = (String) buttonCodes.get(view.getId());
        // if a code exists for this button and the device has an IR emitter
        if ( hexStringRep != null && hasIrBlaster) {
            // split into the frequency followed by the on/off pattern
            String[] macValues = hexStringRep.split(",");
            // The first token is the carrier frequency, so the pattern array holds one fewer
            // element than the split result. String.split drops trailing empty strings, so the
            // comma that parseIrCode leaves at the end adds no empty element: "100,2,3," splits
            // into three tokens, giving frequency 100 and pattern {2, 3}.
            int[] macValuesInt= new int[macValues.length-1];
            for(int i = 0;i<macValues.length-1;i++){
                // Tokens are read at offset i+1 to skip the frequency. A non-numeric token would
                // throw NumberFormatException here, before the try block below is reached.
                macValuesInt[i]=Integer.parseInt(macValues[i+1]);
                // Each pattern value is logged at debug level under the PATTERN tag, once per
                // token on every press.
                Log.d("PATTERN",macValues[i+1]);
            }

            // Only IllegalArgumentException from transmit is caught. Its stack trace is printed
            // and the press then ends without sending anything further.
            try {
                // irManager is assigned by initIrManager at the end of onCreateView, and the
                // carrier is parsed a second time here from the first token of the stored string.
                irManager.transmit(Integer.parseInt(macValues[0]), macValuesInt);
                Log.d("FREQ",macValues[0]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();


            }

        }
    }

    // inflates the remote layout and binds every button to its IR code
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        // A fresh analytics handle is taken on every view creation; onClick is its only user.
        analytics = FirebaseAnalytics.getInstance(getContext());

        // analytic properties
        clickCount = 0;

        // All lookups below run on rootView, so they must come after the inflate above.
        flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        // binding the viewflipper
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        // Creating Animation objects and applying on ViewFlipper
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

        // binding animations to flipper
        viewFlipper.setInAnimation(inAnimation);
        // Both animations must be set before the first showNext for the fade to play on the first
        // page change.
        viewFlipper.setOutAnimation(outAnimation);


        // Flipper navigation gets its own anonymous listener, which keeps it out of the IR and
        // analytics path in onClick.
        flipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first and plays the fade
                // animations set above.
                viewFlipper.showNext();

            }
        });





        // check to see that this device has the right hardware for this app
        hasIrBlaster= getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        //set mute listener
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

        // A raw SparseArray keyed by view id. Its values are the comma-separated strings from
        // parseIrCode, which sendButtonCode casts back to String. The array is rebuilt on every
        // onCreateView.
        buttonCodes = new SparseArray();
        // Each code is a space-separated list of four-digit hex tokens that parseIrCode consumes.
        // The first, third and fourth tokens are discarded, the second sets the carrier, and every
        // token after the fourth becomes one duration in the transmit pattern.
        String powerOnOff = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String mute = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String AV = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D";

        String one = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String two = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E";

        String three = "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D";

        String four = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E";

        String five = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String six = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D";

        String seven = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D";

        String eight = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4E";

        String nine = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D";

        String zero = "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D";

        String index = "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D";

        String chList = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String vUp = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4D";

        String vDown = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D";

        String chUp = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E";

        String chDown = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E";

        String menu = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4E";

        String enter = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E";

        String lArrow = "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0628 0156 0055 0015 0E4D";

        String rArrow = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String uArrow = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0627 0156 0055 0015 0E4E";

        String dArrow = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0628 0156 0055 0015 0E4D";

        String red = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String green = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0627 0156 0055 0015 0E4D";

        String blue = "0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0626 0156 0055 0015 0E4D";

        // The tokens stay as text and are converted once per view creation. Adding a button means
        // adding a string here, a put call below and a listener registration above.
        String yellow = "0000 006D 0022 0002 0156 00AC 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0628 0156 0055 0015 0E4D";

        // map each button id to its converted IR code
        buttonCodes.put(R.id.powerOnOff,parseIrCode(powerOnOff));
        // Keys must match the ids that have this fragment as click listener. A listened button
        // without an entry here gets null from buttonCodes and transmits nothing, while an entry
        // without a listener is never read.
        buttonCodes.put(R.id.mute,parseIrCode(mute));
        buttonCodes.put(R.id.buttonAV,parseIrCode(AV));
        buttonCodes.put(R.id.button1,parseIrCode(one));
        buttonCodes.put(R.id.button2,parseIrCode(two));
        buttonCodes.put(R.id.button3,parseIrCode(three));
        buttonCodes.put(R.id.button4,parseIrCode(four));
        buttonCodes.put(R.id.button5,parseIrCode(five));
        buttonCodes.put(R.id.button6,parseIrCode(six));
        buttonCodes.put(R.id.button7,parseIrCode(seven));
        buttonCodes.put(R.id.button8,parseIrCode(eight));
        buttonCodes.put(R.id.button9,parseIrCode(nine));
        // button0 is stored after button9, but the order of put calls does not matter, because
        // SparseArray keeps its keys sorted by id. A repeated id would replace the earlier value.
        buttonCodes.put(R.id.button0,parseIrCode(zero));
        buttonCodes.put(R.id.index,parseIrCode(index));
        buttonCodes.put(R.id.Ch_list,parseIrCode(chList));
        buttonCodes.put(R.id.volume_UP,parseIrCode(vUp));
        buttonCodes.put(R.id.volume_DOWN,parseIrCode(vDown));
        buttonCodes.put(R.id.channel_UP,parseIrCode(chUp));
        buttonCodes.put(R.id.channel_DOWN,parseIrCode(chDown));
        buttonCodes.put(R.id.menu_full,parseIrCode(menu));
        // The Ok button sends the code held in enter, and the four Ok_ direction buttons send the
        // arrow codes.
        buttonCodes.put(R.id.Ok,parseIrCode(enter));
        buttonCodes.put(R.id.Ok_left,parseIrCode(lArrow));
        buttonCodes.put(R.id.Ok_right,parseIrCode(rArrow));
        buttonCodes.put(R.id.Ok_Up,parseIrCode(uArrow));
        buttonCodes.put(R.id.OK_Down,parseIrCode(dArrow));
        buttonCodes.put(R.id.red,parseIrCode(red));
        buttonCodes.put(R.id.green,parseIrCode(green));
        buttonCodes.put(R.id.blue,parseIrCode(blue));
        buttonCodes.put(R.id.yellow,parseIrCode(yellow));


        // Runs after all codes are stored. rootView is only returned on the next line, so no
        // button press can reach sendButtonCode before irManager is set.
        initIrManager();


        return rootView;

    }


    @Override
    public void onDestroyView() {
        // Only the superclass teardown runs. Fields such as rootView, viewFlipper and buttonCodes
        // keep their old values until the next onCreateView replaces them.
        super.onDestroyView();

    }

    /**
     * Converts one space-separated hex code into the string that sendButtonCode reads: a carrier
     * value first, then each remaining token multiplied by 26, each followed by a comma.
     */
    protected String parseIrCode(String rawNecCode){
        // The tokens are copied into an ArrayList because Arrays.asList is fixed-size, and the
        // remove and add calls below would throw UnsupportedOperationException on it. A string
        // with fewer than four tokens makes one of the following removals throw
        // IndexOutOfBoundsException.
        List<String> irCodes = new ArrayList<String>(Arrays.asList(rawNecCode.split(" ")));
        //first value of rawNecCode is not needed
        irCodes.remove(0);
        //get frequency over here
        int frequency;

        //to calculate frequency, divide 1 million microsec by this value
        frequency=Integer.parseInt(irCodes.remove(0), 16);


        //remove the 2nd and third value, they're not needed either
        irCodes.remove(0);
        // After these removals the list holds only duration tokens, so index 0 in the loop below
        // is the first duration.
        irCodes.remove(0);

        //multiply all values by 26 (about 1000000 / 38000)
        //this what irmanager needs for transmit()

        for(int i = 0; i < irCodes.size();i++){
            // Worked example: the token "000A" parses as hex to 10 and is stored back as "260".
            // Values are overwritten in place, so the list keeps its order and size.
            int codeinInt = Integer.parseInt(irCodes.get(i),16);
            irCodes.set(i,Integer.toString(codeinInt*26));
        }
        // The loop below builds a new String on each pass. The result always ends with a trailing
        // comma, which split in sendButtonCode ignores.
        String finalCode="";

        // The carrier goes in front so that sendButtonCode finds it at index 0. Worked example: a
        // parsed value of 100 gives 100 * 0.241246 = 24.1246, and 1000000 / 24.1246 is about
        // 41451.1, which the int cast truncates to 41451. The arithmetic is done in double, so a
        // value of 0 gives Infinity, and the cast turns that into Integer.MAX_VALUE.
        irCodes.add(0,Integer.toString((int) (1000000 / (frequency*.241246)) ));
        for(String codes:irCodes){
            finalCode=finalCode+codes+",";
        }
        // For a carrier value of 100 and duration tokens 000A and 0014, the returned string is
        // "41451,260,520,".
        return finalCode;
    }
    /**
     * Stores the consumer IR system service obtained from the hosting activity. onCreateView calls
     * it after buttonCodes is filled.
     */
    public void initIrManager(){
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }


    /**
     * Shared handler for the remote buttons registered in onCreateView; the flipper button is not
     * among them.
     */
    @Override
    public void onClick(View v) {
        //analytics counter
        clickCount++;

        // see if a valid frequency exists for this button and send it
        sendButtonCode(v);

        //analytics block
        if (clickCount == 7) {
            // The counter is reset before logging, so it restarts at zero on each seventh press:
            // presses 1 to 6 only count, press 7 sends the event, and press 14 sends the next one.
            // clickCount rises even when sendButtonCode sends nothing, such as on a device without
            // an IR emitter or for an id with no stored code.
            clickCount = 0;

            // The bundle tags the event with a fixed group name and an item id.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // getLocalClassName gives the activity class name relative to the app package, and
            // "_RC" is appended to form the item id.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, this.getActivity().getLocalClassName() + "_RC");

            // [START join_group]
            this.analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
            // [END join_group]
        }
        // end analytics block

    }

}
