/*
 * Runs a TV remote screen that sends infrared signals when its buttons are pressed, inside a view
 * flipper whose pages are cycled by a separate button. onCreateView builds the layout, registers
 * this fragment as the click listener for every remote button, and fills a map from button id to a
 * pattern string. encodePattern converts each space-separated hex code into a comma-separated
 * "frequency,duration,..." string. On each click, onClick passes the view to sendIrCode, which
 * splits that string back into numbers and hands them to the consumer IR service. onClick also
 * logs a Firebase Analytics event after every seventh remote click.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * Acts as the shared click listener for all remote buttons, so onClick tells them apart only by
 * view id through the codes map.
 */
public class IrRemoteFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

   /**
    * Stays null until initIrManager runs at the end of onCreateView; sendIrCode calls transmit on
    * it only when hasIrEmitter is true.
    */
   ConsumerIrManager irManager;
   /**
    * Raw SparseArray keyed by button view id, whose values are the String results of
    * encodePattern; sendIrCode casts each lookup back to String.
    */
   SparseArray codes;
   View rootView;
   Button flipButton;
   ViewFlipper viewFlipper;
   Animation inAnimation, outAnimation;
   /**
    * A boxed Boolean that stays null until onCreateView runs; clicks only arrive after onCreateView has set it, so
    * unboxing in sendIrCode does not meet a null.
    */
   Boolean hasIrEmitter;
   /**
    * Counts remote button clicks since the last analytics event and runs from 0 up to 7 before
    * onClick resets it; clicks on the flip button are not counted because that button has its own
    * listener.
    */
   int clickCount;
   FirebaseAnalytics analytics;

   /**
    * Looks up the encoded pattern for the clicked view and transmits it. It does nothing if the id
    * has no entry or the device reported no IR emitter. The string's first field is the frequency
    * and the rest are durations, matching the order written by encodePattern.
    */
   private void sendIrCode(View v) {
      String stringPattern = ((String)codes.get(v.getId()));
      if (stringPattern != null) {
         if (hasIrEmitter) {
            // encodePattern leaves a trailing comma, but String.split drops trailing empty
            // strings, so "41451,546,546," yields three fields and not four.
            String[] pattern = stringPattern.split(",");
            // One field is the frequency, so the duration array is one shorter than the split
            // result; for the three-field example it holds 2 entries.
            int patternLenght = pattern.length - 1;
            int[] irSend = new int[patternLenght];
            for (int i = 0; i < patternLenght; i++) {
               // Offset by one so that field 0, the frequency, is skipped here and read separately
               // below.
               irSend[i] = Integer.parseInt(pattern[i+1]);
               Log.d("PATTERN", (pattern[i+1]));
            }
            // NumberFormatException is a subclass of IllegalArgumentException, so a bad frequency
            // field is caught here as well as a pattern that transmit rejects; either failure
            // prints a stack trace and the click sends nothing.
            try {
               int frequency = Integer.parseInt(pattern[0]);
               irManager.transmit(frequency, irSend);
               Log.d("FREQ", (pattern[0]));
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Inflates the layout, wires the flipper, checks for IR hardware, registers the remote buttons,
    * builds the code map and fetches the IR service. It runs again for each new view, which resets
    * the click counter and rebuilds the map.
    */
   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      rootView = layoutInflater.inflate(R.layout.view_flipper, viewGroup, false);

      // Kept in a field because onClick uses it on every seventh remote click.
      analytics = FirebaseAnalytics.getInstance(getContext());

      // initialize click counter
      clickCount = 0;

      // initialize button and flipper
      flipButton = rootView.findViewById(R.id.view_flipper_button);
      // Both views come from the freshly inflated rootView, so they must be looked up after the
      // inflate call above.
      viewFlipper = rootView.findViewById(R.id.viewflipper);

      // load animation
      inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
      // Loaded from the application context, so the animation objects do not depend on the
      // fragment's own context.
      outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

      // set animation in and out
      viewFlipper.setInAnimation(inAnimation);
      // The flipper plays these fades each time showNext switches pages.
      viewFlipper.setOutAnimation(outAnimation);

      // set an onClickListener for flipButton to flip next
      flipButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Advances to the next child of the flipper, which wraps back to the first page after
            // the last one.
            viewFlipper.showNext();
         }
      });


      // Calls getActivity, which returns non-null during onCreateView because the fragment is
      // attached at that point.
      PackageManager pm = getActivity().getApplicationContext().getPackageManager();
      // Assigned before any click can arrive, so the unboxing in sendIrCode sees a value; its
      // result decides whether sendIrCode transmits at all.
      hasIrEmitter = pm.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);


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

      // Every button registered with this listener above gets an entry below, 29 in all. Each code
      // is converted once here, so a click only splits and parses the stored string.
      codes = new SparseArray();
      // Each put stores the comma-separated output of encodePattern under the button's view id;
      // changing a button's signal means replacing its hex string here, keeping the same word
      // layout.
      codes.put(R.id.powerOnOff,
              encodePattern( "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
      codes.put(R.id.mute,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.buttonAV,
              encodePattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

      codes.put(R.id.button1,
              encodePattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067B 0155 0055 0015 0E4A"));
      codes.put(R.id.button2,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4B"));
      codes.put(R.id.button3,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button4,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067B 0155 0055 0015 0E4A"));
      codes.put(R.id.button5,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button6,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button7,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button8,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button9,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.button0,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 067A 0155 0055 0015 0E4A"));

      codes.put(R.id.index,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 067B 0155 0055 0015 0E4A"));
      codes.put(R.id.Ch_list,
              encodePattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));

      codes.put(R.id.volume_UP,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.volume_DOWN,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.channel_UP,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.channel_DOWN,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.menu_full,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4B"));
      codes.put(R.id.Ok,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 067B 0155 0055 0015 0E4A"));
      codes.put(R.id.Ok_left,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.Ok_right,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.Ok_Up,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.OK_Down,
              encodePattern("0000 006D 0022 0002 0155 00AC 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 003F 0015 0015 0015 003F 0015 003F 0015 003F 0015 0015 0015 003F 0015 003F 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 003F 0015 067B 0155 0055 0015 0E4A"));

      codes.put(R.id.red,
              encodePattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0689 0157 0056 0015 0E94"));
      codes.put(R.id.green,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 067A 0155 0055 0015 0E4A"));
      codes.put(R.id.blue,
              encodePattern("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 003F 0015 0015 0015 0015 0015 003F 0015 003F 0015 003F 0015 003F 0015 003F 0015 0015 0015 067A 0155 0055 0015 0E4A"));

      codes.put(R.id.yellow,
              encodePattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));


      // initialize IR remote control
      initIrManager();
      // The same view is also kept in rootView, which holds the buttons looked up above.
      return rootView;
   }

   /**
    * Adds nothing beyond the superclass; the fields set in onCreateView are all reassigned the
    * next time a view is created.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   // Turns a hex IR code into "frequency,duration,duration,..." form
   protected String encodePattern(String ir_pattern_base)
   {
      // Copies into an ArrayList because the list from Arrays.asList has a fixed size and would
      // throw UnsupportedOperationException on the remove calls below.
      List<String> list = new ArrayList(Arrays.asList(ir_pattern_base.split(" ")));
      // The first word is discarded without being checked.
      list.remove(0);

      // The second word is read as hex and turned into a frequency. For example, a word of 0064
      // gives 100, then 1000000 / (100 * 0.241246) = 41451.46, which the int cast truncates to
      // 41451.
      int freq = Integer.parseInt(list.remove(0), 16);
      freq = (int) (1000000 / (freq * 0.241246));
      // The third and fourth words are discarded too; they are not compared with the number of
      // words that follow, so every remaining word is treated as a duration.
      list.remove(0);
      list.remove(0);

      // Each remaining hex word is multiplied by 26 in place; for example, 0015 is 21, which gives
      // 546. A word that is not valid hex throws NumberFormatException here, during onCreateView.
      for (int i=0; i < list.size(); i++)
      {
         list.set(i, Integer.toString((Integer.parseInt(list.get(i), 16) * 26)));
      }
      // The frequency is put back at index 0 because sendIrCode reads the first comma-separated
      // field as the frequency and all later ones as durations.
      list.add(0, Integer.toString(freq));
      // Builds the result by concatenation, putting a comma after every value including the last.
      // For example, frequency 41451 with durations 546 and 546 gives "41451,546,546,".
      String res = "";
      for (String s : list)
         res += s + ",";
      return(res);
   }


   /**
    * Fetches the consumer IR system service from the hosting activity and stores it for
    * sendIrCode. It is public, but within this class it is only called from onCreateView, while an
    * activity is attached.
    */
   public void initIrManager() {
      irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
   }

   /**
    * Shared handler for every remote button; the flip button is excluded because it has its own
    * anonymous listener.
    */
   @Override
   public void onClick(View v) {
      // Counting happens before sending and regardless of outcome, so a click counts even when
      // sendIrCode finds no code or no emitter.
      ++clickCount;
      sendIrCode(v);
      // Fires on exactly the seventh click and resets, so clicks 7, 14, 21 and so on each log one
      // event and the others log nothing.
      if (clickCount==7) {
         clickCount = 0;
         Bundle bundle2 = new Bundle();
         bundle2.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
         // The item id is the hosting activity's local class name with a fixed suffix, which ties
         // each event to the activity that shows this fragment.
         bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC_2");
         analytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle2);
      }
   }
}
