/*
 * Presents a TV remote screen whose buttons send infrared codes through the device's consumer IR
 * emitter. onCreateView inflates the layout, wires a flip button that cycles a ViewFlipper with
 * fades, makes this fragment the click listener for the remote buttons, and fills irCodes by
 * running each hex string through parseIrCode. A click reaches onClick, which counts it, passes
 * the view to transmitButtonCode to look up, split and send the stored code, and logs an analytics
 * event every seventh click. irCodes, hasIrEmitter and consumerIr are all set inside onCreateView
 * before the view is returned, so no button click can reach transmission before they exist.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the shared click listener for every remote button, so one onClick serves all of them and
 * tells them apart only by the view id used as the key into irCodes.
 */
public class IrRemoteFragment9 extends androidx.fragment.app.Fragment
  implements View.OnClickListener

{
  ViewFlipper viewFlipper;
  Animation fadeInAnimation;
	Animation fadeOutAnimation;
	
  /**
   * Maps a button view id to a string of the form "frequency,duration,duration,...," built by
   * parseIrCode; ids with no entry make transmitButtonCode do nothing.
   */
  SparseArray irCodes;
  /**
   * Looked up in initIrManager at the end of onCreateView; it is only used when hasIrEmitter is
   * true.
   */
  ConsumerIrManager consumerIr;
  /**
   * Boxed and null until onCreateView runs, so unboxing it in transmitButtonCode depends on clicks
   * only arriving after the view is created.
   */
  Boolean hasIrEmitter;
  View rootView;

  FirebaseAnalytics analytics;
  /**
   * Counts remote-button clicks since the view was created; it is reset to 0 both in onCreateView
   * and each time it reaches 7 in onClick.
   */
  int clickCount;
  Button flipButton;
  
  
  /**
   * Turns the stored string for the clicked view back into a frequency and an int pattern and
   * sends it; nothing is sent if the view has no entry or the device lacks an IR emitter.
   */
  private void transmitButtonCode(View paramView)
  {
    // SparseArray.get returns null for an id that was never put, for example a button that has a
    // listener but no code.
    String str1 = (String)irCodes.get(paramView.getId());
    if ((str1 != null) && (this.hasIrEmitter.booleanValue()))
    {
      // split drops trailing empty strings, so the trailing comma added by parseIrCode produces no
      // extra element and the pattern length comes out as the number of durations.
      String[] IrCodeValues = str1.split(",");
      // Index 0 is the carrier frequency, so the pattern is one shorter than the split and is read
      // from offset 1. Example: "40244,7951,3975," gives frequency 40244 and pattern {7951, 3975}.
      int[] arrayOfInt = new int[IrCodeValues.length - 1];
      for (int i = 0; i < -1 + IrCodeValues.length; i++)
      {
        // These parses run outside the try, so a non-numeric value here is not caught by the
        // handler below.
        arrayOfInt[i] = Integer.parseInt(IrCodeValues[(i + 1)]);
        Log.d("PATTERN", IrCodeValues[(i + 1)]);
      }
      try
      {
        // Index 0 holds oneUnit from parseIrCode, which becomes the carrier frequency passed to
        // transmit.
        int k = Integer.parseInt(IrCodeValues[0]);
      
        // the code is sent twice
        this.consumerIr.transmit(k, arrayOfInt);
        // The same frequency and array are reused for the second send, so both transmissions are
        // identical.
        this.consumerIr.transmit(k, arrayOfInt);
        Log.d("FREQ", IrCodeValues[0]);
        return;
      }
      catch (IllegalArgumentException IllegEx)
      {
          IllegEx.printStackTrace();
          return;
      }
    }

  }

  /**
   * Builds the view and every piece of state the click path needs; the order below makes sure that
   * state exists before the view is handed back and can be clicked.
   */
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {

    this.rootView = paramLayoutInflater.inflate(cysalin.universaltvremotecontrol.tvremotecontrol.R.layout.poweronoff_seperate_fragment, paramViewGroup, false);
    this.analytics = FirebaseAnalytics.getInstance(getContext());
    // Restarting the count here means a recreated view starts a fresh seven-click cycle.
    this.clickCount = 0;
    
    flipButton = (Button) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.view_flipper_button);

	viewFlipper = (ViewFlipper) rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.viewflipper);
				
	// Both fade animations are loaded from the application context and attached to the flipper, so
	// each showNext call fades the current child out and the next one in.
	fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
				
	fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);


	viewFlipper.setInAnimation(fadeInAnimation);
	viewFlipper.setOutAnimation(fadeOutAnimation);


	//...flipper button Click Listener...
	flipButton.setOnClickListener(new View.OnClickListener() {
		@Override 
			public void onClick(View v) {		
			// The flip button has its own listener, so flipping is neither counted in clickCount
			// nor sent as an IR code.
			viewFlipper.showNext();
		}

	});

    
    // Checked once per view creation and cached; transmitButtonCode reads only this flag, not the
    // package manager.
    this.hasIrEmitter = Boolean.valueOf(getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir"));

    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOn)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOff)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.red)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.green)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.blue)).setOnClickListener(this);
    ((Button)this.rootView.findViewById(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.yellow)).setOnClickListener(this);

    // A new map each time the view is created, so entries never carry over from an earlier view.
    this.irCodes = new SparseArray();

    // Each entry is converted once here rather than on every click, so transmitButtonCode only has
    // to split the stored string.
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOn, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.powerOff, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 02CD"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.mute, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.buttonAV, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));

    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button1, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 0345"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button2, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button3, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button4, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button5, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button6, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button7, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button8, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 02CD"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button9, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 0345"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.button0, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.index, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ch_list, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02F5"));

    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_UP, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 003C 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02CD"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.volume_DOWN, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_UP, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02CD"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.channel_DOWN, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 003C 0013 0013 0013 0013 0013 003C 0013 003C 0013 0013 0013 0013 0013 02F5"));

    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.menu_full, parseIrCode("0000 0067 0000 0013 0140 00A1 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A1 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 0345"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_left, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_right, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 003C 0013 0013 0013 0013 0013 031D"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.Ok_Up, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 003C 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 02F5"));
    this.irCodes.put(cysalin.universaltvremotecontrol.tvremotecontrol.R.id.OK_Down, parseIrCode("0000 0067 0000 0013 0140 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 003C 0013 003C 0013 003C 0013 00A0 0013 0013 0013 0013 0013 003C 0013 0013 0013 003C 0013 0013 0013 0013 0013 0013 0013 031D"));

    // Must run before any click reaches transmitButtonCode, which uses consumerIr directly.
    initIrManager();
    return this.rootView;
  }

  /**
   * Only delegates to the superclass; the fields set in onCreateView are kept until the next
   * onCreateView replaces them.
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  // Turns a space separated hex code into "frequency,duration,duration,..."
  protected String parseIrCode(String irCode) {
		// Copied into an ArrayList because the list returned by Arrays.asList is fixed-size and
		// the removals below would fail on it.
		List irCodeParts = new ArrayList(Arrays.asList(irCode.split(" ")));
		// The first token is discarded unread.
		irCodeParts.remove(0);

		// The second token, read as hex, is the multiplier used for every duration and for
		// oneUnit; an input with fewer than four tokens fails here or on the next two removals
		// with an index error.
		int carrFrequency = Integer.parseInt((String)irCodeParts.remove(0), 16);
		// The third and fourth tokens are also discarded, so the loop below only sees the duration
		// fields.
		irCodeParts.remove(0);
		irCodeParts.remove(0);

		for (int a = 0; a < irCodeParts.size(); ++a) {
			// Each duration is hex times the carrier period, carrFrequency * .241246 microseconds.
			// Example: with 0067, "0140" = 320 gives 7951. The largest 4-digit field, FFFF = 65535,
			// gives 1628435, which still fits in an int.
			irCodeParts.set(a, Integer.toString((int)(Integer.parseInt((String)irCodeParts.get(a), 16) * carrFrequency * .241246)));
		}

		// Computed from the same carrFrequency as the durations; if carrFrequency is 0 the double
		// division gives infinity and the cast below yields Integer.MAX_VALUE.
		double oneUnit = 1000000 / (carrFrequency * .241246);
		// Inserted at index 0 after the loop, so the durations are converted first and the
		// frequency ends up at the front where transmitButtonCode expects it.
		irCodeParts.add(0, Integer.toString((int)oneUnit));

		String ret = "";
		// Each value is followed by a comma, so the result always ends with one. Example: "0000
		// 0067 0000 0001 0140 00A0" becomes "40244,7951,3975,".
		for (Iterator localIterator = irCodeParts.iterator(); localIterator.hasNext(); ) { 
			String val = (String)localIterator.next();
			ret = ret + val + ",";
		}
		return ret;
	}

  /**
   * Public and separate from onCreateView, but it needs an attached activity, since getActivity()
   * is dereferenced directly.
   */
  public void initIrManager()
  {
    // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE, and the cast assumes the service
    // returned is a ConsumerIrManager.
    this.consumerIr = ((ConsumerIrManager)this.getActivity().getSystemService("consumer_ir"));
  }

  /**
   * Runs for every registered remote button; the click is counted before transmission, so buttons
   * with no code and devices without an emitter still advance the count.
   */
  @Override
  public void onClick(View paramView)
  {
	this.clickCount++;		
    transmitButtonCode(paramView);
	// Fires on the 7th, 14th, 21st... click since view creation, because the count is reset to 0
	// right after it reaches 7.
	if (this.clickCount == 7)
	{
		this.clickCount = 0;
		Bundle localBundle = new Bundle();
		localBundle.putString("group_id", "Remote_Button_Clicks");
		// The item id is the activity's class name with "_RC" appended, so events from different
		// hosting activities can be told apart.
		localBundle.putString("item_id", this.getActivity().getLocalClassName() + "_RC");
		this.analytics.logEvent("join_group", localBundle);
	}
  }

}
