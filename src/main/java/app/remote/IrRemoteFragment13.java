/*
 * Builds a TV remote screen whose buttons send infrared patterns through the device's
 * ConsumerIrManager. onCreateView inflates the layout and wires the page flipper. It routes the
 * remote buttons to this fragment's onClick. It converts each Pronto hex string with buildIrSignal
 * into a comma-separated decimal string and stores it in irCodes under the button's view id. Last,
 * it fetches the IR service. On a press, onClick counts the click and calls sendIrForButton, which
 * looks up the string by view id, splits it back into a frequency and an int pattern, and
 * transmits it. Every seventh counted press also logs an analytics event.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The fragment is the click listener for the remote buttons registered in onCreateView, so one
 * onClick handles all of them and tells them apart only by view id.
 */
public class IrRemoteFragment13 extends  androidx.fragment.app.Fragment implements View.OnClickListener {

	/**
	 * Raw SparseArray keyed by button view id, whose values are the Strings built by
	 * buildIrSignal; that is why sendIrForButton casts on lookup. An id with no entry transmits
	 * nothing.
	 */
	SparseArray irCodes;
	ConsumerIrManager consumerIr;
	/**
	 * Assigned in onCreateView before the view is returned, so it is set before any click arrives;
	 * sendIrForButton compares it with false, which unboxes it.
	 */
	Boolean hasIrBlaster;

	View rootView;
	Button flipperButton;

	ViewFlipper viewFlipper;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;

	/**
	 * Counts presses since the last analytics event; onCreateView resets it to 0 and onClick wraps
	 * it back to 0 on the seventh press, so between clicks it stays within 0..6.
	 */
	int clickCount;
	FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view itself.
		rootView = inflater.inflate(R.layout.poweronoff_seperate_fragment, container,
				false);
		// The analytics instance is fetched here and used only by onClick when the counter reaches
		// seven.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
		clickCount = 0;

		flipperButton = (Button) rootView.findViewById(R.id.view_flipper_button);

		viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

		// Both animations come from the platform fade resources and are installed on the flipper
		// before its button listener exists, so every page change fades.
		fadeInAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),  android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);

		viewFlipper.setInAnimation(fadeInAnimation);
		viewFlipper.setOutAnimation(fadeOutAnimation);
		// This button has its own anonymous listener instead of the fragment's onClick, so
		// flipping pages neither counts toward clickCount nor tries to send IR.
		flipperButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewFlipper.showNext();
			}
		});

		// Checked by the raw feature string; when it is false, every call to sendIrForButton
		// returns early, so buttons still react to presses and advance the counter but emit
		// nothing.
		hasIrBlaster = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
		// Each button below is routed to onClick. Some of them, such as Ch_list and the four
		// colour buttons, never get an entry in irCodes, so their presses only count toward the
		// analytics counter.
		Button myButton = (Button) rootView.findViewById(R.id.mute);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.powerOn);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.powerOff);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.buttonAV);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button0);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button1);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button2);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button3);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button4);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button5);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button6);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button7);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button8);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.button9);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.index);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.Ch_list);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.Ok_Up);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.volume_UP);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.channel_UP);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.Ok_left);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.Ok);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.Ok_right);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.volume_DOWN);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.channel_DOWN);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.OK_Down);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.menu_full);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.red);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.green);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.blue);
		myButton.setOnClickListener(this);

		myButton = (Button) rootView.findViewById(R.id.yellow);
		myButton.setOnClickListener(this);

		// The map is filled after the listeners are attached, but all of this runs synchronously
		// inside onCreateView before the view is returned, so no click can reach sendIrForButton
		// while the map is still empty.
		irCodes = new SparseArray();


		// Each code is converted once here at view creation, so a press only has to split and
		// parse the prepared decimal string.
		irCodes.put(R.id.powerOn, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F6 0156 0055 0016 06F6"));

		irCodes.put(R.id.powerOff, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 06F7 0156 0055 0016 06F7"));

		irCodes.put(R.id.mute, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));

		irCodes.put(R.id.buttonAV, buildIrSignal("0000 006D 0022 0002 0156 00AC 0016 0016 0016 0016 0015 0015 0016 0015 0016 0016 0015 0016 0015 0041 0015 0016 0016 0015 0016 0040 0016 0015 0015 0016 0016 0016 0016 0015 0015 0015 0016 0015 0016 003F 0016 0040 0016 0015 0015 0040 0015 0017 0015 0016 0016 0015 0016 0015 0015 0016 0016 0016 0016 0040 0016 0016 0015 0041 0015 0041 0015 0040 0015 0041 0015 06FA 0157 0056 0016 06FA"));

		irCodes.put(R.id.button1, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0155 0055 0016 0E45"));
		
		irCodes.put(R.id.button2, buildIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E42"));

		irCodes.put(R.id.button3, buildIrSignal("0000 006D 0022 0002 0157 00AB 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0015 0E46"));

		irCodes.put(R.id.button4, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E46"));

		irCodes.put(R.id.button5, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0016 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45"));

		irCodes.put(R.id.button6, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));

		irCodes.put(R.id.button7, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F6 0156 0055 0016 0E45"));

		irCodes.put(R.id.button8, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0016 0015 0015 0016 003F 0016 003F 0016 003F 0016 06F8 0156 0055 0016 06F8"));

		irCodes.put(R.id.button9, buildIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0054 0016 0E43"));

		irCodes.put(R.id.button0, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 06F8 0156 0055 0016 0E49"));

		irCodes.put(R.id.index, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 0015 0015 0040 0015 06F6 0156 0055 0015 0E46"));

		irCodes.put(R.id.volume_UP, buildIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5"));

		irCodes.put(R.id.volume_DOWN, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 0E44"));

		irCodes.put(R.id.channel_UP, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 0040 0015 06F5 0156 0055 0016 06F5"));

		irCodes.put(R.id.channel_DOWN, buildIrSignal("0000 006D 0022 0002 0155 00AC 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 06F5 0155 0055 0016 06F5"));

		irCodes.put(R.id.menu_full, buildIrSignal("0000 006D 0022 0002 0157 00AB 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F8 0156 0055 0016 0E47"));

		irCodes.put(R.id.Ok, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0040 0015 0040 0015 0015 0016 003F 0016 003F 0016 003F 0016 0015 0016 003F 0016 06F5 0155 0055 0016 06F5"));

		irCodes.put(R.id.Ok_left, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 003F 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0157 0055 0016 06F6"));

		irCodes.put(R.id.Ok_right, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F7 0156 0055 0016 0E47"));

		irCodes.put(R.id.Ok_Up, buildIrSignal("0000 006D 0022 0002 0155 00AB 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 0015 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0015 0040 0015 06F4 0155 0055 0016 06F4"));

		irCodes.put(R.id.OK_Down, buildIrSignal("0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0040 0015 0015 0016 0015 0016 003F 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06F6 0156 0055 0016 0E45"));

		// Called last; the service handle is needed only by sendIrForButton, which runs on later
		// clicks.
		initConsumerIr();

		return rootView;

	}
	
	

	/**
	 * Only delegates to the superclass; the fields keep their view references until the next
	 * onCreateView replaces them.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	// converts a Pronto hex code into "frequency,pulse,pulse,..."
	protected String buildIrSignal(String str)
	{
		// Accumulator for the result. Each value is appended with a trailing comma, so the
		// returned string always ends in a comma, and String.split in sendIrForButton drops that
		// as a trailing empty token.
		String foo = "";
		// Copied into an ArrayList because Arrays.asList is fixed-size and the code below removes
		// and inserts elements. Tokens must be separated by single spaces; a double space would
		// give an empty token and Integer.parseInt would throw NumberFormatException. The input
		// needs at least four tokens, or the removals throw IndexOutOfBoundsException.
		List<String> values = new ArrayList<String>(Arrays.asList(str.split(" ")));
		
		// remove 1st place
		values.remove(0);
		
		// get frequency
		int frequency = Integer.parseInt(values.remove(0), 16);
		
		// remove counters as we don't need them
		values.remove(0);
		// After these four removals only the pulse words remain, and every one of them is
		// converted regardless of the values the two removed counter words held.
		values.remove(0);
		
		// process pulses
		for(int i=0; i< values.size(); i++)
			values.set(i, Integer.toString(Integer.parseInt(values.get(i),16) * 26));
	
		// carrier frequency in Hz
		int lead =  (int) (1000000 / (frequency * 0.241246));
		// Inserted at index 0 so the frequency leads the list. Example: for input "0000 0064 0001
		// 0000 0010 0020" the frequency word is 0x64 = 100, 100 * 0.241246 = 24.1246, and 1000000
		// / 24.1246 ≈ 41451.46, which the int cast truncates to 41451. The pulses 0x10 and 0x20
		// become 16*26 = 416 and 32*26 = 832, giving "41451,416,832,".
		values.add(0, Integer.toString(lead));
		

		
		for(String s: values)
			foo += s + ",";
		
		// The value is stored in irCodes and parsed again in sendIrForButton, so the "frequency
		// first, then durations" order must be kept in both places.
		return foo;
	}

	/**
	 * Looks up the platform IR service through the hosting activity, so it needs the fragment
	 * attached; the handle is kept for sendIrForButton.
	 */
	public void initConsumerIr()
	{
		this.consumerIr = (ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	/**
	 * Turns the stored string for the pressed view back into a frequency and an int array, then
	 * hands both to ConsumerIrManager.transmit.
	 */
	private void sendIrForButton(View v)
	{
		// make sure we have a valid code
		String s = (String) irCodes.get(v.getId());
		// Returns silently for views without an entry and on devices without the IR feature, so
		// such presses do nothing beyond onClick's counting.
		if(s == null || this.hasIrBlaster == false)
			return;

		// transmit the IR signal
		final String[] foos = s.split(",");
		// One slot fewer than the tokens because token 0 is the frequency; for "41451,416,832,"
		// split yields three tokens and the pattern becomes {416, 832}.
		int pattern[] = new int[foos.length-1];
		// first value is frequency, so we start from element 1
		for(int i=1; i<foos.length; i++)
		{
			pattern[i-1] = Integer.parseInt(foos[i]);
			// Each duration is logged as it is parsed, so a long code writes one log line per
			// value on every press.
			Log.d("PATTERN", foos[i]);
		}

		try
		{
			// ConsumerIrManager.transmit takes the carrier frequency in hertz and a pattern of
			// alternating on and off durations in microseconds, starting with on.
			consumerIr.transmit(Integer.parseInt(foos[0]), pattern);
			Log.d("FREQ", foos[0]);
		}
		catch(java.lang.IllegalArgumentException e)
		{
			// The platform signals a pattern it rejects with IllegalArgumentException; catching it
			// here keeps the exception from propagating out of onClick and leaves only a stack
			// trace.
			e.printStackTrace();
		}
	}

	/**
	 * Handles every button that onCreateView routed to this fragment; the flipper button is not
	 * among them.
	 */
	@Override
	public void onClick(View v) {
		// Incremented before sending, so presses that transmit nothing still count.
		clickCount++;
		sendIrForButton(v);
		// Fires on every seventh counted press, for example presses 7, 14 and 21 after the view
		// was created; the count restarts whenever onCreateView runs again.
		if (clickCount == 7){
			clickCount = 0;
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
			// The item id combines the local class name from getActivity() with "_RC", and the group id is
			// fixed, so events from different screens can be told apart.
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
			// Logged under the predefined join-group event name with the bundle built above, and
			// only from inside this seventh-press branch.
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
		}
	}
}
