/*
 * Turns presses on a remote-control screen into infrared transmissions and occasional analytics
 * events. onCreateView inflates a layout holding a ViewFlipper whose own button cycles pages with
 * fade animations. It registers the fragment as the click listener on the remote keys and checks
 * for the consumer IR feature. It then converts each key's hex code string with buildIrTimings
 * into a comma-separated frequency-and-durations string, stores it in codeMap by view id, and
 * fetches the ConsumerIrManager. On a click, onClick calls sendIrCode, which splits that string
 * back into integers and transmits them, and it counts clicks so that every seventh one logs a
 * Firebase event.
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

/**
 * Acts as the single click listener for every remote key; the page-flip button is the one
 * exception and has its own listener.
 */
public class RemoteFragment16 extends Fragment implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView and returned to the fragment manager; every button lookup
     * goes through it.
     */
    View rootView;
    /**
     * Null until initIrManager runs at the end of onCreateView; read only by sendIrCode.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed, so it stays null until onCreateView assigns it from the package manager feature
     * check.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray from view id to the timing string built by buildIrTimings; sendIrCode casts
     * values back to String, and ids without an entry get no transmission.
     */
    SparseArray codeMap;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation inAnimation;
    Animation outAnimation;
    /**
     * Clicks since the last analytics event; it climbs from 0 to 7 and is set back to 0 when it
     * hits 7.
     */
    int clickCount;
    /**
     * Fetched in onCreateView and used only for the seventh-click event in onClick.
     */
    FirebaseAnalytics analytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(getContext());


        // Resetting here means each freshly created view starts a new run of seven clicks.
        clickCount=0;
        flipButton =(Button)rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper)rootView.findViewById(R.id.viewflipper);
        // The two platform fade animations are loaded once per view and handed to the flipper, one
        // for the page entering and one for the page leaving.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);


        // The flip button gets its own anonymous listener, so page flips neither send IR nor count
        // toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showNext wraps from the last child back to the first, so repeated taps cycle
                // through the pages.
                viewFlipper.showNext();
            }
        });






        // This is read once per onCreateView call. sendIrCode checks it before touching irManager.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // Each remote key below registers this fragment as listener; onClick tells keys apart only
        // by view id through codeMap.
        Button mute = (Button) rootView
                .findViewById(R.id.mute);
        mute.setOnClickListener(this);

        Button onOff = (Button) rootView
                .findViewById(R.id.powerOnOff);
        onOff.setOnClickListener(this);

        Button av = (Button) rootView
                .findViewById(R.id.buttonAV);
        av.setOnClickListener(this);

        Button button0 = (Button) rootView
                .findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = (Button) rootView
                .findViewById(R.id.button1);
        button1.setOnClickListener(this);

        Button button2 = (Button) rootView
                .findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = (Button) rootView
                .findViewById(R.id.button3);
        button3.setOnClickListener(this);

        Button button4 = (Button) rootView
                .findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = (Button) rootView
                .findViewById(R.id.button5);
        button5.setOnClickListener(this);

        Button button6 = (Button) rootView
                .findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = (Button) rootView
                .findViewById(R.id.button7);
        button7.setOnClickListener(this);

        Button button8 = (Button) rootView
                .findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = (Button) rootView
                .findViewById(R.id.button9);
        button9.setOnClickListener(this);

        // Several variable names differ from the ids they look up (zoom is R.id.index, volPlus is
        // R.id.Ok_Up); codeMap is keyed by the ids, so only the ids matter.
        Button zoom = (Button) rootView
                .findViewById(R.id.index);
        zoom.setOnClickListener(this);

        // Ch_list has no codeMap entry, so a click on it transmits nothing but still advances
        // clickCount.
        Button list = (Button) rootView
                .findViewById(R.id.Ch_list);
        list.setOnClickListener(this);

        Button volPlus = (Button) rootView
                .findViewById(R.id.Ok_Up);
        volPlus.setOnClickListener(this);

        Button volUp = (Button) rootView
                .findViewById(R.id.volume_UP);
        volUp.setOnClickListener(this);

        Button ChUp = (Button) rootView
                .findViewById(R.id.channel_UP);
        ChUp.setOnClickListener(this);

        Button volPrev = (Button) rootView
                .findViewById(R.id.Ok_left);
        volPrev.setOnClickListener(this);

        Button volCenter = (Button) rootView
                .findViewById(R.id.Ok);
        volCenter.setOnClickListener(this);

        Button volNext = (Button) rootView
                .findViewById(R.id.Ok_right);
        volNext.setOnClickListener(this);

        Button volDown = (Button) rootView
                .findViewById(R.id.volume_DOWN);
        volDown.setOnClickListener(this);

        Button ChDown = (Button) rootView
                .findViewById(R.id.channel_DOWN);
        ChDown.setOnClickListener(this);

        Button volMinus =(Button) rootView
                .findViewById(R.id.OK_Down);
        volMinus.setOnClickListener(this);


        Button menuFull =(Button) rootView
                .findViewById(R.id.menu_full);
        menuFull.setOnClickListener(this);

        // The four colour keys also have no codeMap entry; like Ch_list they only count toward the
        // analytics event.
        Button buttonRed=(Button) rootView
                .findViewById(R.id.red);
        buttonRed.setOnClickListener(this);

        Button buttonGreen=(Button) rootView
                .findViewById(R.id.green);
        buttonGreen.setOnClickListener(this);

        Button buttonBlue=(Button) rootView
                .findViewById(R.id.blue);
        buttonBlue.setOnClickListener(this);

        Button buttonYellow=(Button) rootView
                .findViewById(R.id.yellow);
        buttonYellow.setOnClickListener(this);




        // Filled after the listeners are set but before the view is returned, so no click can
        // reach sendIrCode while the map is still empty.
        codeMap = new SparseArray();

        // Each code is converted once here, so a click only has to split and parse decimal text.
        // Every string starts with the same four header tokens, so every key is sent with the same
        // frequency value.
        codeMap.put(R.id.powerOnOff,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.mute,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.buttonAV,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button1,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button2,
                        buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button3,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button4,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button5,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button6,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button7,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button8,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button9,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.button0,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.index,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.volume_UP,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.volume_DOWN,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_UP,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.channel_DOWN,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.menu_full,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        codeMap.put(R.id.Ok,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_left,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_right,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.Ok_Up,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        codeMap.put(R.id.OK_Down,
                buildIrTimings("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

        //initiate IrManager
        initIrManager();


        // By this point hasIrEmitter, codeMap and irManager are all set, which sendIrCode relies
        // on once clicks start arriving.
        return rootView;
    }

    /**
     * Adds nothing to the base behaviour; the view fields keep their old references until the next
     * onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Turns a hex IR code into "frequency,duration,duration,...," for transmit
    protected String buildIrTimings(String irCode) {
        // Tokenize the irCode
        String[] pulses = irCode.split(" ");
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove calls below would throw UnsupportedOperationException.
        List<String> pulseList = new ArrayList<>(Arrays.asList(pulses));
        // Drops the first header token; its value is never read.
        pulseList.remove(0);
        // The second token is the frequency code; "006D" parses as hex to 109.
        String fHex = pulseList.remove(0);
        int fCode = Integer.parseInt(fHex, 16);
        // Drops the third and fourth header tokens, so the durations are simply all the tokens
        // that follow them.
        pulseList.remove(0);
        pulseList.remove(0);

        // Each remaining token is parsed as hex and replaced by that value times 26, e.g. 0015 →
        // 21 → 546 and 0041 → 65 → 1690. A four-digit token tops out at 65535 × 26 = 1,703,910,
        // well inside int.
        for (int i = 0; i < pulseList.size(); i++) {
            String s = pulseList.get(i);
            int dCode = Integer.parseInt(s, 16);
            String newS = Integer.toString(dCode * 26);
            pulseList.set(i, newS);
        }
        // For code 109 the divisor is about 26.296 and the quotient about 38028.9, which the cast
        // on the next line truncates to 38028. A code of 0 divides by 0.0, giving infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        double fKHz = 1000000 / (fCode * .241246);
        int iFk = (int) fKHz;
        // Inserting at index 0 puts the frequency first, which is where sendIrCode reads it from.
        pulseList.add(0, Integer.toString(iFk));

        // Every value, the last included, is followed by a comma, e.g.
        // "38028,8918,4472,546,572,...,"; String.split in sendIrCode discards the empty piece
        // after the final comma.
        StringBuilder sb = new StringBuilder();
        for (String s : pulseList) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Looks the service up through the hosting activity, so it works only while the fragment is
     * attached; onCreateView calls it once per view.
     */
    public void initIrManager() {
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Runs for every remote key except the flip button. The code is sent before the counter is
     * checked, so the seventh click both transmits and logs.
     */
    @Override
    public void onClick(View v) {

        // The counter belongs to this fragment instance and restarts at zero each time onCreateView runs.
        clickCount++;

        sendIrCode(v);



        //Log event to Firebase
        if (clickCount==7){

            clickCount=0;

        Bundle bundle = new Bundle();
        bundle.putString("group_id", "Remote_Button_Clicks");
        // getLocalClassName gives the activity's class name without its package prefix, so events
        // from different host activities carry different item ids.
        bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
        // The bundle is built and logged only inside this branch, after the counter has been
        // reset.
        analytics.logEvent("join_group", bundle);}
    }


    /**
     * Reverses buildIrTimings: looks up the stored string for the clicked id, splits it into the
     * frequency and the durations, and hands both to the IR service.
     */
    private void sendIrCode(View v) {

        // Returns null for ids with no entry, such as the colour keys, and then nothing below
        // runs.
        String irCode = (String) codeMap.get(v.getId());

        // hasIrEmitter is unboxed here and is set in onCreateView before any listener can fire. irManager is
        // only used when the feature is present.
        if (irCode != null && hasIrEmitter) {
            // With the trailing empty piece dropped by split, a string holding N durations yields
            // N + 1 entries: the frequency at index 0 and the durations at 1 to N.
            String[] pulses = irCode.split(",");
            int[] newPulses = new int[pulses.length - 1];
            // This offset of 1 skips the frequency entry, so newPulses[i] is pulses[i + 1].
            int newPulseLenght = 1;
            for (int i = 0; i < newPulses.length; i++) {
                newPulses[i] = Integer.parseInt(pulses[i + newPulseLenght]);
                // Writes one debug line per duration on every click, so a single key press
                // produces as many log lines as its pattern has entries.
                Log.d("PATTERN", pulses[i + newPulseLenght]);
            }
            // Only the frequency parse and the transmit are inside the try; the duration parses
            // above run outside it, on text that always comes from Integer.toString in
            // buildIrTimings.
            try {
                int fr = Integer.parseInt(pulses[0]);
                // transmit takes the carrier frequency in hertz and a pattern of alternating on
                // and off durations in microseconds, starting with on.
                irManager.transmit(fr, newPulses);
                Log.d("FREQ", pulses[0]);
            } catch (IllegalArgumentException e) {
                // A failure here only prints the stack trace; onClick has already counted the
                // click and still goes on to its analytics check.
                e.printStackTrace();
            }
        } else if (!hasIrEmitter) {

        }
    }

}
