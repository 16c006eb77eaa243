/*
 * Shows a TV remote layout inside a ViewFlipper and, when a key is tapped, sends the matching
 * infrared signal through the device's ConsumerIrManager. onCreateView does the setup: it inflates
 * the layout and wires the flip button and the key buttons. It also checks for the consumer IR
 * feature, fills buttonCodes with one comma-separated pattern per button id built by
 * parseIrSignal, and obtains the IR service. Each key tap goes to onClick, which bumps a shared
 * counter and calls sendIrCode. sendIrCode looks up the stored pattern by view id, splits it back
 * into a carrier frequency and an int array, and transmits it. onClick also logs a Firebase
 * Analytics event on each seventh key tap.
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

/**
 * Acts as its own click listener for the key buttons, so one onClick handles them all; the flip
 * button uses a separate anonymous listener and so never reaches sendIrCode or the click counter.
 */
public class RemoteControlFragment67 extends Fragment implements View.OnClickListener {
	/**
	 * Set by initIrManager at the end of onCreateView; sendIrCode uses it whenever a tap passes
	 * its checks, so it has to be assigned before any key tap transmits.
	 */
	ConsumerIrManager irManager;
	View rootView;
	/**
	 * Result of the feature check in onCreateView, read by sendIrCode, which skips transmission
	 * when it is false.
	 */
	Boolean hasIrEmitter;
	/**
	 * Raw SparseArray keyed by view id; each value is a String from parseIrSignal, so sendIrCode
	 * casts on lookup. Ids without an entry give null from get, and taps on them send nothing.
	 */
	SparseArray buttonCodes;
	ViewFlipper viewFlipper;
	Animation inAnimation;
	Animation outAnimation;
	Button flipButton;
	/**
	 * Counts key taps since the last analytics event or since the view was created; between events
	 * it stays within 0 to 6, because onClick resets it on reaching 7.
	 */
	int clickCount;
	FirebaseAnalytics analytics;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the view returned by a fragment to the
		// container itself.
		rootView = inflater.inflate(R.layout.view_flipper, container, false);
		analytics = FirebaseAnalytics.getInstance(getContext());

		// Resetting here restarts the seven-tap count each time the fragment's view is recreated.
		clickCount=0;
		flipButton = (Button)rootView.findViewById(R.id.view_flipper_button);
		viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
		// The same fade pair is set on the flipper, so each showNext fades the outgoing page out
		// and the next page in.
		inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_in);
		outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), android.R.anim.fade_out);
		viewFlipper.setInAnimation(inAnimation);
		viewFlipper.setOutAnimation(outAnimation);
		// showNext wraps from the last child back to the first, so repeated taps cycle through the
		// pages.
		flipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewFlipper.showNext();
			}	
		});


		// The emitter check is done once per view creation and cached in hasIrEmitter, rather than
		// repeated on every tap.
		PackageManager manager = getActivity().getApplicationContext().getPackageManager();
		hasIrEmitter = manager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		// Each button below routes to onClick via this; a button left out here stays silent even
		// if buttonCodes holds a pattern for its id.
		Button btn_mute = (Button)rootView.findViewById(R.id.mute);		
		btn_mute.setOnClickListener(this);
		Button btn_power = (Button)rootView.findViewById(R.id.powerOnOff);
		btn_power.setOnClickListener(this);	
		Button btn_sourse = (Button)rootView.findViewById(R.id.buttonAV);
		btn_sourse.setOnClickListener(this);
		 Button btn_0 = (Button)rootView.findViewById(R.id.button0);		
		    btn_0.setOnClickListener(this);	    
		    Button btn_1 = (Button)rootView.findViewById(R.id.button1);		
		    btn_1.setOnClickListener(this);	    
		    Button btn_2 = (Button)rootView.findViewById(R.id.button2);		
		    btn_2.setOnClickListener(this);
		    Button btn_3 = (Button)rootView.findViewById(R.id.button3);		
		    btn_3.setOnClickListener(this);
		    Button btn_4 = (Button)rootView.findViewById(R.id.button4);		
		    btn_4.setOnClickListener(this);
		    Button btn_5 = (Button)rootView.findViewById(R.id.button5);		
		    btn_5.setOnClickListener(this);
		    Button btn_6 = (Button)rootView.findViewById(R.id.button6);		
		    btn_6.setOnClickListener(this);
		    Button btn_7 = (Button)rootView.findViewById(R.id.button7);		
		    btn_7.setOnClickListener(this);
		    Button btn_8 = (Button)rootView.findViewById(R.id.button8);		
		    btn_8.setOnClickListener(this);
		    Button btn_9 = (Button)rootView.findViewById(R.id.button9);		
		    btn_9.setOnClickListener(this);
		    Button btn_index = (Button)rootView.findViewById(R.id.index);		
		    btn_index.setOnClickListener(this);
		    Button btn_Ch_list = (Button)rootView.findViewById(R.id.Ch_list);		
		    btn_Ch_list.setOnClickListener(this);
		    Button btn_Ok_Up = (Button)rootView.findViewById(R.id.Ok_Up);		
		    btn_Ok_Up.setOnClickListener(this);
		    Button btn_VolUp = (Button)rootView.findViewById(R.id.volume_UP);		
		    btn_VolUp.setOnClickListener(this);
		    Button btn_Ch_UP = (Button)rootView.findViewById(R.id.channel_UP);		
		    btn_Ch_UP.setOnClickListener(this);
		    Button btn_Ok_left = (Button)rootView.findViewById(R.id.Ok_left);		
		    btn_Ok_left.setOnClickListener(this);
		    Button btn_Ok = (Button)rootView.findViewById(R.id.Ok);		
		    btn_Ok.setOnClickListener(this);
		    Button btn_Ok_right = (Button)rootView.findViewById(R.id.Ok_right);		
		    btn_Ok_right.setOnClickListener(this);
		    Button btn_Vol_DOWN = (Button)rootView.findViewById(R.id.volume_DOWN);		
		    btn_Vol_DOWN.setOnClickListener(this);
		    Button btn_Ch_DOWN = (Button)rootView.findViewById(R.id.channel_DOWN);		
		    btn_Ch_DOWN.setOnClickListener(this);	    
		    Button btn_Ok_down = (Button)rootView.findViewById(R.id.OK_Down);		
		    btn_Ok_down.setOnClickListener(this);
		    Button btn_menu = (Button)rootView.findViewById(R.id.menu_full);		
		    btn_menu.setOnClickListener(this);	    
		    Button btn_red = (Button)rootView.findViewById(R.id.red);		
		    btn_red.setOnClickListener(this);
		    Button btn_green = (Button)rootView.findViewById(R.id.green);		
		    btn_green.setOnClickListener(this);
		    Button btn_blue = (Button)rootView.findViewById(R.id.blue);		
		    btn_blue.setOnClickListener(this);
		    Button btn_yellow = (Button)rootView.findViewById(R.id.yellow);		
		    btn_yellow.setOnClickListener(this);	    
		
		// Fill SparseArray
		buttonCodes = new SparseArray();
		// Every pattern is converted once here at view creation, so taps only split an already
		// decimal string; a malformed pattern string would throw from parseIrSignal and abort
		// onCreateView.
		buttonCodes.put(R.id.powerOnOff, parseIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
		buttonCodes.put(R.id.mute, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0154 0055 0015 0E51"));
		buttonCodes.put(R.id.buttonAV, parseIrSignal("0000 0067 0000 0011 0014 0014 0014 00A7 0014 00D0 0014 0014 0014 00A7 0014 0014 0014 00A7 0014 00D0 0014 0014 0014 00A7 0014 00D0 0014 00D0 0014 0014 0014 00A7 0014 0014 0014 00A7 0014 131E"));
		buttonCodes.put(R.id.button1, parseIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button2, parseIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0155 0055 0015 0E5B"));
		buttonCodes.put(R.id.button3, parseIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0155 0055 0015 0E5B"));
		buttonCodes.put(R.id.button4, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button5, parseIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button6, parseIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button7, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button8, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button9, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.button0, parseIrSignal("0000 006D 0022 0002 0156 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.index, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.Ch_list, parseIrSignal("0000 006D 0022 0002 0155 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
		buttonCodes.put(R.id.volume_UP, parseIrSignal("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
		buttonCodes.put(R.id.volume_DOWN, parseIrSignal("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0608 0155 0055 0015 0E52"));
		buttonCodes.put(R.id.channel_UP, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
		buttonCodes.put(R.id.channel_DOWN, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
		buttonCodes.put(R.id.menu_full, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0608 0154 0055 0015 0E51"));
		buttonCodes.put(R.id.Ok, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0154 0055 0015 0E4F"));
		buttonCodes.put(R.id.Ok_left, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
		buttonCodes.put(R.id.Ok_right, parseIrSignal("0000 006D 0022 0002 0154 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0607 0154 0055 0015 0E4F"));
		buttonCodes.put(R.id.Ok_Up, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 060C 0156 0055 0015 0E5B"));
		buttonCodes.put(R.id.OK_Down, parseIrSignal("0000 006D 0022 0002 0155 00AA 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0607 0155 0055 0015 0E4F"));
		buttonCodes.put(R.id.red, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
		buttonCodes.put(R.id.green, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44")); 
		buttonCodes.put(R.id.blue, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0056 0015 0E44"));
		buttonCodes.put(R.id.yellow, parseIrSignal("0000 006D 0022 0002 0156 00AB 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 05F5 0156 0055 0015 0E44"));
		
		// Init IR Manager
		initIrManager();
		
		return rootView;	
	}

	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	} 	
	
    /** Turn a hex IR pattern into decimal numbers joined by commas.
     *  @param patternString IR pattern as string "number number number"
     *  @return A string "frequency,number,number," compatible to irManager
     */
    protected String parseIrSignal(String patternString) {
    	// Split at whitespaces
    	 List<String> pattenArray = new ArrayList<String>(
    			    Arrays.asList(patternString.split(" ")));
    	
    	 // Remove first entry
    	 pattenArray.remove(0);  	 
    	 
    	 // Remove frequency
    	 int frequency = Integer.parseInt(pattenArray.remove(0), 16);
    	 
    	// Remove the two sequence lengths
    	 pattenArray.remove(0);
    	 // After this fourth removal the list holds only duration words, so the loop below starts
    	 // at the first duration; an input with fewer than four words throws
    	 // IndexOutOfBoundsException, and a non-hex word throws NumberFormatException.
    	 pattenArray.remove(0);
    	 
    	 // Convert hex to dec
    	 for (int i = 0; i < pattenArray.size(); i++) {
    			
    		// Each duration word is scaled by the carrier period, frequency * 0.241246, so with
    		// 0x006D 0x0015 (21) becomes 552 and 0x0040 (64) becomes 1682.
    		int value = (int) (Integer.parseInt(pattenArray.get(i), 16) * frequency * 0.241246); 
    		// Replacing in place keeps each duration at its position, so the order of the input
    		// words is preserved. A frequency word of 0 turns every duration into 0.
    		pattenArray.set(i, Integer.toString(value)); 
    	 }
    	 
    	 // Prepend the carrier frequency in Hz
    	 double compressedFreq = 0.241246;
    	 // Worked: with frequency word 0x006D (109), 109 * 0.241246 = 26.2958, and 1000000 /
    	 // 26.2958 ≈ 38028.9, truncated to 38028, which becomes the first list entry. A frequency
    	 // word of 0 divides by 0.0, giving Infinity, which the int cast turns into
    	 // Integer.MAX_VALUE.
    	 pattenArray.add(0, Integer.toString((int)(1000000 / (frequency * compressedFreq))));
    	 
    	 // Convert ArrayList to String 
    	 Iterator<String> iterator = pattenArray.iterator();
    	 // Every entry, the last one included, is followed by a comma, giving a shape like
    	 // "38028,552,552,1682,"; sendIrCode relies on String.split dropping the trailing empty
    	 // piece.
    	 String ir_pattern = "";
    	 while (iterator.hasNext()) {
    		 ir_pattern += iterator.next() + ",";
    	 }
    	 
    	 // An input with no duration words still returns the frequency followed by a comma.
    	 return ir_pattern;
	}
    
    /** Initialise the IR Manager */
    public void initIrManager() {   	
    	// getActivity must be non-null here, so this is only called while the fragment is
    	// attached; the cast assumes the service object is a ConsumerIrManager.
    	irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);	
    }
    
    /**
     * Rebuilds the transmit arguments from the stored string: entry 0 is the frequency and entries
     * 1 onward become the int pattern, which ConsumerIrManager.transmit reads as alternating on
     * and off durations.
     */
    private void sendIrCode(View buttonClicked) {
    	String irPattern = (String) buttonCodes.get(buttonClicked.getId());
		
    	// Both conditions must hold; otherwise the tap is still counted by onClick but nothing is
    	// sent.
    	if (irPattern != null && hasIrEmitter) {
    	
			// String.split drops trailing empty strings, so the trailing comma from parseIrSignal
			// adds no empty element and each element is a number.
			String[] patternNumbers = irPattern.split(",");
			
			// Create int array of pattern excluding the leading frequency
			int[] pattern = new int[patternNumbers.length - 1];
			 
			// The index shift by one skips the frequency; for example "38028,552,1682," yields the
			// pattern {552, 1682}.
			for (int i = 1; i < patternNumbers.length; i ++) {
				pattern[i-1] = Integer.parseInt(patternNumbers[i]);
				
				// Each duration is logged under the PATTERN tag, one line per value on every tap.
				Log.d("PATTERN", patternNumbers[i]);
			}
			
			// Integer.parseInt throws NumberFormatException, a subclass of
			// IllegalArgumentException, so a bad frequency entry is caught by the handler below;
			// parse errors in the loop above are outside this try.
			try {
				irManager.transmit(Integer.parseInt(patternNumbers[0]), pattern);
				
				Log.d("FREQ", patternNumbers[0]);	
				
			} catch (IllegalArgumentException e) {
				// The failure is only printed, and onClick carries on with its analytics count as
				// usual.
				e.printStackTrace();
			}
		}
	}

	/**
	 * The count is raised before sending, so the event fires on the seventh tap even if that tap
	 * sent nothing.
	 */
	@Override
	public void onClick(View v) {
		clickCount++;
		sendIrCode(v);
		// Worked: taps 1 to 6 only raise the count; tap 7 logs one event and resets it to 0, so
		// tap 14 logs the next.
		if (clickCount==7){
			clickCount=0;
			Bundle bundle = new Bundle();
			bundle.putString("group_id", "Remote_Button_Clicks");
			// getLocalClassName gives the hosting activity's class name relative to the
			// application package, so events from different activities get distinct item ids.
			bundle.putString("item_id", getActivity().getLocalClassName()+"_RC");
			// Sent under the join_group event name, with the group_id and item_id values set above
			// as its parameters.
			analytics.logEvent("join_group", bundle);
		}
	}			
}
