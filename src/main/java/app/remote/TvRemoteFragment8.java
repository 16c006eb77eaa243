/*
 * Builds a TV remote screen whose buttons send infrared codes through the device's consumer IR
 * transmitter and report usage to Firebase Analytics. onCreateView inflates the layout, wires the
 * flip button and 29 remote buttons to click handlers, and converts each button's Pronto hex code
 * once into a comma-separated string stored in irPatterns under the button's view id. A click
 * passes through onClick to transmitPattern, which looks up that string, splits it into a carrier
 * frequency and pulse timings, and hands them to irManager. initIrManager must run before any
 * click can transmit, which is why onCreateView calls it before returning the view.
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

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public class TvRemoteFragment8 extends Fragment implements View.OnClickListener{

	View rootView;
	FirebaseAnalytics analytics;
	Button flipButton;
	ViewFlipper viewFlipper;
	/**
	 * Fade-in and fade-out animations that the flipper plays when it switches to its next child.
	 */
	Animation in,out;
	/**
	 * Counts remote button clicks since the view was last created; onClick resets it to zero every
	 * seventh click.
	 */
	int clickCount;
	/**
	 * Boxed Boolean set in onCreateView; transmitPattern unboxes it, so it must be assigned before
	 * the first click.
	 */
	Boolean hasIrEmitter;
	ConsumerIrManager irManager;
	/**
	 * Maps a button's view id to "frequency,pulse,pulse,...," as produced by toPulseTimings;
	 * buttons without an entry send nothing.
	 */
	SparseArray<String> irPatterns;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		this.rootView = inflater.inflate(R.layout.view_flipper, container, false);

		this.analytics = FirebaseAnalytics.getInstance(getContext());

		// Resetting here means a recreated view starts the seven-click analytics cycle again.
		clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper =(ViewFlipper) rootView.findViewById(R.id.viewflipper);
        in = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
        out = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
       // The flip button gets its own listener, so it never reaches onClick, transmits nothing and
       // is not counted.
       flipButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               viewFlipper.showNext();
           }
       });


		// Checked once per view creation; transmitPattern skips sending when the device reports no
		// consumer IR feature.
		hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		// Only indexes 0 to 28 are filled; the rest of the array stays null and is never read.
		Button[] buttonArray = new Button[50];

		buttonArray[0] = (Button)rootView.findViewById(R.id.mute);
		buttonArray[1] = (Button)rootView.findViewById(R.id.powerOnOff);
		buttonArray[2] = (Button)rootView.findViewById(R.id.buttonAV);
		buttonArray[3] = (Button)rootView.findViewById(R.id.button0);
		buttonArray[4] = (Button)rootView.findViewById(R.id.button1);
		buttonArray[5] = (Button)rootView.findViewById(R.id.button2);
		buttonArray[6] = (Button)rootView.findViewById(R.id.button3);
		buttonArray[7] = (Button)rootView.findViewById(R.id.button4);
		buttonArray[8] = (Button)rootView.findViewById(R.id.button5);
		buttonArray[9] = (Button)rootView.findViewById(R.id.button6);
		buttonArray[10] = (Button)rootView.findViewById(R.id.button7);
		buttonArray[11] = (Button)rootView.findViewById(R.id.button8);
		buttonArray[12] = (Button)rootView.findViewById(R.id.button9);
		buttonArray[13] = (Button)rootView.findViewById(R.id.index);
		buttonArray[14] = (Button)rootView.findViewById(R.id.Ch_list);
		buttonArray[15] = (Button)rootView.findViewById(R.id.Ok_Up);
		buttonArray[16] = (Button)rootView.findViewById(R.id.volume_UP);
		buttonArray[17] = (Button)rootView.findViewById(R.id.channel_UP);
		buttonArray[18] = (Button)rootView.findViewById(R.id.Ok_left);
		buttonArray[19] = (Button)rootView.findViewById(R.id.Ok);
		buttonArray[20] = (Button)rootView.findViewById(R.id.Ok_right);
		buttonArray[21] = (Button)rootView.findViewById(R.id.volume_DOWN);
		buttonArray[22] = (Button)rootView.findViewById(R.id.channel_DOWN);
		buttonArray[23] = (Button)rootView.findViewById(R.id.OK_Down);
		buttonArray[24] = (Button)rootView.findViewById(R.id.menu_full);
		buttonArray[25] = (Button)rootView.findViewById(R.id.red);
		buttonArray[26] = (Button)rootView.findViewById(R.id.green);
		buttonArray[27] = (Button)rootView.findViewById(R.id.blue);
		buttonArray[28] = (Button)rootView.findViewById(R.id.yellow);

		// The bound is inclusive, so 29 buttons get this fragment as listener; a missing id in the
		// layout would make findViewById return null and fail here.
		for (int i = 0; i<=28; i++) {
			 buttonArray[i].setOnClickListener(this);
		}

		// initialize and populate sparse array with IR patterns
		irPatterns = new SparseArray<String>();
		// Each code is converted when the view is created, so a malformed hex token throws
		// NumberFormatException during onCreateView rather than on click.
		irPatterns.put(R.id.powerOnOff, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.mute, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.buttonAV, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button1, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button2, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button3, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button4, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button5, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button6, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button7, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button8, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button9, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.button0, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.index, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
		irPatterns.put(R.id.volume_UP, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.Ok_Up, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
		irPatterns.put(R.id.channel_UP, toPulseTimings("0000 006c 0003 0011 0140 00a0 0014 003c 0014 003e 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0386 0014 003c 0014 003c"));
		irPatterns.put(R.id.Ok_left, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));
		irPatterns.put(R.id.Ok_right, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 0014 0014 0379"));
		irPatterns.put(R.id.volume_DOWN, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.OK_Down, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 003c 0014 003c 0014 003c 0014 003c 0014 0014 0014 0379"));
		irPatterns.put(R.id.channel_DOWN, toPulseTimings("0000 006c 0003 0011 0140 00a0 0014 003c 0014 003e 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 03ae 0014 003c 0014 003c"));
		irPatterns.put(R.id.menu_full, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.red, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0379"));
		irPatterns.put(R.id.green, toPulseTimings("0000 006d 0001 0011 0140 009e 0014 003c 0014 003c 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003c 0014 003c 0014 0014 0014 0014 0014 003c 0014 003c 0014 003c 0014 0379"));
		irPatterns.put(R.id.blue, toPulseTimings("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 0014 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0382"));
		irPatterns.put(R.id.yellow, toPulseTimings("0000 006c 0001 0011 0143 00a0 0014 003d 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 003d 0014 0014 0014 003d 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0382"));

		// initialize IR manager
		initIrManager();

		// Returning the inflated view lets the fragment host attach it; rootView is kept so it
		// stays reachable from the field.
		return this.rootView;
	}

	// transmit IR pattern
	private void transmitPattern(View view) {
		// A button with no stored pattern, such as Ch_list, gets null here and the method returns
		// without transmitting.
		String str = this.irPatterns.get(view.getId());
		int i;
		if ((str != null) && (this.hasIrEmitter.booleanValue()))
		{
			// String.split drops trailing empty strings, so the trailing comma from toPulseTimings
			// yields no empty last part; "41451,260,520," gives three parts.
			String[] parts = str.split(",");
			// One slot fewer than parts because parts[0] is the carrier frequency, not a timing;
			// the example above gives two timings.
			int[] timings = new int[parts.length - 1];
			// The loop has no exit condition; it ends only through the returns inside the i >=
			// timings.length branch, after every timing is parsed.
			for (i = 0; ; i++)
			{
				if (i >= timings.length)
				{
					// transmit IR pattern
					try
					{
						// transmit takes the frequency in hertz and alternating on/off durations;
						// an IllegalArgumentException it raises is caught below so the click does
						// not crash the screen.
						this.irManager.transmit(Integer.parseInt(parts[0]), timings);
						Log.d("FREQ",  parts[0]);
						return;
					}
					catch (IllegalArgumentException e)
					{
						e.printStackTrace();
						return;
					}
				}
				// Timings are shifted by one because index 0 of parts holds the frequency.
				timings[i] = Integer.parseInt(parts[(i + 1)]);
				Log.d("PATTERN", parts[(i + 1)]);
			}
		}
	}

	/**
	 * Only delegates to the superclass; the fields still point at the old views until onCreateView
	 * runs again.
	 */
	@Override
	public void onDestroyView() {

		super.onDestroyView();

	}

	// converts a Pronto hex code to a comma-separated list: carrier frequency first, then pulse lengths
	protected String toPulseTimings(String prontoCode) {
		// Copying into an ArrayList is needed because the list from Arrays.asList has a fixed size
		// and would reject the remove calls below.
		ArrayList<String> arrayList = new ArrayList(Arrays.asList(prontoCode.split(" ")));
		// The four removes run in order: drop the first word, parse the second as hex frequency
		// word, then drop the third and fourth, leaving only burst words.
		arrayList.remove(0);
		int i = Integer.parseInt(arrayList.remove(0),16);
		arrayList.remove(0);
		arrayList.remove(0);
		for (int j = 0; j < arrayList.size(); j++ ) {
			// Each remaining hex word becomes a decimal duration by multiplying by 26; for example
			// "000a" is 10 and becomes 260, "0014" is 20 and becomes 520.
			arrayList.set(j, Integer.toString(26 * Integer.parseInt(arrayList.get(j),16)));
		}
		// The frequency goes first, derived from the parsed word; for a word of 0x64 (100) this is
		// (int)(1000000 / 24.1246) = 41451, so "0000 0064 0000 0001 000a 0014" becomes
		// "41451,260,520,".
		arrayList.add(0, Integer.toString((int)(1000000.0D / (i * 0.24124600000000001D))));
		String str = "";

		// Every item, the last included, is followed by a comma, so the result always ends with
		// one; transmitPattern relies on split ignoring it.
		for (String item: arrayList) {
			str = str + item + ",";
		}
		return str;
	}

	// initialize consumer IR manager
	public void initIrManager() {
		// Needs an attached activity; calling this after the fragment is detached would make
		// getActivity return null.
		this.irManager = ((ConsumerIrManager)getActivity().getSystemService(Context.CONSUMER_IR_SERVICE));
	}

	@Override
	public void onClick(View v) {
		// Counted before transmitting, so clicks on buttons with no pattern or on devices without
		// an emitter still count toward the analytics event.
		clickCount++;
		transmitPattern(v);
		// With the counter starting at 0, clicks 7, 14, 21 and so on each log one event, and the
		// reset keeps the value between 0 and 6 afterwards.
		if (clickCount == 7)
		{
			clickCount = 0;
			Bundle bundle = new Bundle();
			bundle.putString("group_id", "Remote_Button_Clicks");
			// The item id joins the hosting activity's local class name with "_RC", so the same
			// fragment in different activities logs distinct ids.
			bundle.putString("item_id", getActivity().getLocalClassName() + "_RC");
			analytics.logEvent("join_group", bundle);
		}
	}
}
