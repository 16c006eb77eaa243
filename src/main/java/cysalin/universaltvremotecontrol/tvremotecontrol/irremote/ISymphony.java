/*
 * Runs one TV remote screen that sends infrared codes through Android's ConsumerIrManager.
 * onCreate checks for an IR emitter and sets up ads, analytics and a page-flipping button. It then
 * converts each button's space separated hex code with toPulseString into a comma separated
 * string, stores it in irCodes under that button's view ID, and finally obtains irManager. A press
 * handled by irSend counts toward an analytics event and calls transmitButton, which looks the
 * string up by the pressed view's ID, splits it into a carrier frequency and pulse durations, and
 * passes both to transmit. irCodes, hasIrEmitter and irManager are shared state that onCreate must
 * fill before any press arrives.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;

/**
 * A button press only produces a signal when its view ID has an entry in irCodes and the device
 * reported an IR emitter; otherwise irSend still counts the press but nothing is transmitted.
 */
public class ISymphony extends Activity
{
	/**
	 * Obtained in initIrManager at the end of onCreate; transmitButton calls transmit on it, so it
	 * must be set before any press reaches irSend.
	 */
	ConsumerIrManager irManager;
	/**
	 * Maps a button's view ID to the comma separated string built by toPulseString; the map is a
	 * raw type, so transmitButton casts each value back to String. A fresh map is built on every
	 * onCreate.
	 */
	SparseArray irCodes;
	/**
	 * Boxed flag, null until onCreate sets it; transmitButton compares it with true, which unboxes
	 * it, so it has to be set before that comparison runs.
	 */
	Boolean hasIrEmitter;

	Button viewFlipperButton;
	ViewFlipper remoteFlipper;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	/**
	 * pressCount runs from 0 to 6 because irSend resets it when it reaches 7; noAdsValue holds the
	 * stored preference read in onCreate, or 0 when the key is absent.
	 */
	int pressCount, noAdsValue;
	int pendingCount = 0;
	FirebaseAnalytics analytics;

	// Transmits the stored infrared pulse pattern of the pressed button
	private void transmitButton(View irButton)
	{
		// Store pre-processed pulse pattern code to be transmitted
		String pulsePatternCode;

		// SparseArray key = int button ID
		// SparseArray value = Value or String Code representing a particular Ir Button
		pulsePatternCode = (String) irCodes.get(irButton.getId());

		// Extracting and processing the Pulse Pattern
		if (pulsePatternCode != null)
		{
			// check if IR OR (IrBlaster) is available
			if (hasIrEmitter == true)
			{
				// PRE - PROCESSING INFRARED PULSES
				// Split code by comma
				String[] pulsePattern = pulsePatternCode.split(",");

				// since the frequency integer is first we will not store the first element
				// STORE PULSE PATTERN IN AN ARRAY WITHOUT THE FREQUENCY
				int patternSize = pulsePattern.length;
				// One slot fewer than the split parts, because part 0 is the frequency. For
				// "259071,52,78," the split gives three parts, so this array has length 2.
				int IrPulsePattern[] = new int[patternSize - 1];

				// Shifts each part down by one, so part i+1 lands in slot i, giving {52, 78} for
				// the example above. A non-numeric part here throws NumberFormatException outside
				// the try below, and it leaves the method.
				for (int i = 0; i < patternSize - 1; i++)
				{
					// get integer starting from index 1 (next)
					// Number in array is always one increment ahead
					IrPulsePattern[i] = Integer.parseInt(pulsePattern[i + 1]);

					// LOG PULSE PATTERN
					Log.d("PATTERN", Integer.toString(IrPulsePattern[i]));
				}

				//TRANSMIT / BLAST PREVIOUSLY CAPTURED PULSE PATTERN
				try
				{
					// params: frequency of the IrBlaster, pulse pattern of the Ir signal
					irManager.transmit(Integer.parseInt(pulsePattern[0]), IrPulsePattern);
					// Logged only after transmit returns without throwing.
					Log.d("FREQ", pulsePattern[0]);
				}
				catch (IllegalArgumentException e)
				{
					// Any IllegalArgumentException from parsing part 0 or from transmit ends the
					// press without a signal after the trace is printed. This includes
					// NumberFormatException, which extends IllegalArgumentException.
					e.printStackTrace();
				}
			}
		}
	}

	// Converts a space separated hex IR code into a comma separated string:
	// the carrier frequency first, followed by the pulse durations
	protected String toPulseString(String infraredPulse)
	{
		// put the values of ir pattern in a list of string
		List<String> pulsePatternWithoutFrequency = new ArrayList<>(Arrays.asList(infraredPulse.split(" ")));

		// the first element is skipped
		pulsePatternWithoutFrequency.remove(0);

		// Numerator of the frequency formula below.
		double microsPerSecond = 1e06;
		double IrFrequency;
		double irPatternLength;
		// Holds the second token read as hex; for the input "0000 0010 0000 0001 0002 0003" it
		// becomes 16.
		int pattern;

		// the second element holds the frequency value (hex)
		pattern = Integer.parseInt(pulsePatternWithoutFrequency.remove(0), 16);

		// the next two elements are skipped
		pulsePatternWithoutFrequency.remove(0);

		// The input needs at least four tokens: with fewer, one of these remove(0) calls throws
		// IndexOutOfBoundsException. After this step the list holds only the duration tokens,
		// which are "0002" and "0003" in the example.
		pulsePatternWithoutFrequency.remove(0);

		// every remaining hex value is converted to decimal and multiplied by 26
		for (int i = 0; i < pulsePatternWithoutFrequency.size(); i++)
		{
			// Replaces each token in place, so the list keeps its order and size; "0002" becomes 2
			// * 26 = 52 and "0003" becomes 78. Each token must be valid hex that fits in an int,
			// or parseInt throws.
			pulsePatternWithoutFrequency.set(i, Integer.toString(Integer.parseInt(pulsePatternWithoutFrequency.get(i), 16) * 26));
		}

		// Round-trips through text to get the same number as a double, so 16 stays 16.0.
		IrFrequency = Double.parseDouble(Integer.toString(pattern));
		// Computed in double, so a zero token gives Infinity rather than an exception, and the int
		// cast below then yields Integer.MAX_VALUE. In the example, 1e6 / (16 * 0.241246) is about
		// 259071.65, which the cast truncates to 259071.
		irPatternLength = microsPerSecond / (IrFrequency * 0.241246);

		// add the frequency of IR to the beginning of the list
		pulsePatternWithoutFrequency.add(0, Integer.toString((int) irPatternLength));

		// seperator stays empty, so each item is simply followed by a comma and the result ends
		// with one; the example yields "259071,52,78,". String.split in transmitButton drops that
		// trailing empty part.
		String seperator = "";
		String seperator2 = "";

		// join the items, each followed by a comma
		for (String s : pulsePatternWithoutFrequency)
		{
			// Each pass appends one value and its comma to the accumulated text, keeping the
			// frequency first.
			seperator2 += seperator + s + ",";
		}

		// Always holds at least the frequency and one comma, because the frequency is added even
		// when no durations remain.
		return seperator2;
	}

	// Initialize ConsumerIrManager
	public void initIrManager()
	{
		// getSystemService can return null where the service is absent; transmitButton reaches
		// irManager only when hasIrEmitter is true.
		irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	// Transmits the code of the pressed button and logs an analytics event every seventh press
	public void irSend(View irButton)
	{
		// Counted before transmitting, so presses with no stored code or no emitter still count
		// toward the analytics event.
		pressCount++;
		transmitButton(irButton);
		// The seventh, fourteenth and every later multiple-of-seven press each logs exactly one
		// event, after which the count starts again from 0.
		if (pressCount == 7)
		{
			pressCount = 0;
			Bundle params = new Bundle();
			params.putString("group_id", "Remote_Button_Clicks");
			params.putString("item_id", getLocalClassName() + "_SRC");
			// The item id joins the name from getLocalClassName with "_SRC", so the event records
			// which activity sent it.
			analytics.logEvent("join_group", params);
		}
	}

	/**
	 * The interstitial is requested before the default Back handling closes the screen; when
	 * interstitialAdsRemoved is true only the close happens.
	 */
	@Override
	public void onBackPressed()
	{
		if (!_LogoScreen.interstitialAdsRemoved)
			InterstitialAdHelper.showInterstitial(this);
		super.onBackPressed();
		finish();
	}

	/**
	 * Builds all the state the click handlers need. The IR code table is filled before
	 * initIrManager runs at the very end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.full_remote_viewflipper);

		// check if infrared/IrBlaster is available
		hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");

		//init no_ad KEY variable
		noAdsValue = getSharedPreferences("noAds_KEY_SP", MODE_PRIVATE).getInt("noAds_KEY", 0);

		// Created before any press can reach irSend, which logs through it.
		analytics = FirebaseAnalytics.getInstance(this);
		// Each new instance starts its seven-press cycle from zero.
		pressCount = 0;

		// show ads unless they are disabled
		LinearLayout adsContainer = findViewById(R.id.adsContainer_single_remote);
		// When nativeAdsDisabled is true, no banner is requested and its container is hidden with
		// GONE, so it takes up no space.
		if (!(_LogoScreen.nativeAdsDisabled))
			BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
		else
			adsContainer.setVisibility(View.GONE);

		Button triggerAds = findViewById(R.id.trigger_ad);
		// With interstitials removed, the trigger button gets no click listener and is made
		// INVISIBLE. That hides it but keeps its space, unlike the GONE used for the banner
		// container.
		if (!_LogoScreen.interstitialAdsRemoved)
			triggerAds.setOnClickListener(new View.OnClickListener()
			{
				@Override

				public void onClick(View v)
				{
					InterstitialAdHelper.showInterstitial(ISymphony.this);
				}
			});
		else
			triggerAds.setVisibility(View.INVISIBLE);

		viewFlipperButton = (Button) findViewById(R.id.view_flipper_button);
		remoteFlipper = (ViewFlipper) findViewById(R.id.viewflipper);

		// Platform fade animations; assigning them to the flipper below makes every page change
		// fade the old page out and the new one in.
		fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

		remoteFlipper.setInAnimation(fadeInAnimation);
		remoteFlipper.setOutAnimation(fadeOutAnimation);

		viewFlipperButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// showNext wraps from the last page back to the first, so this single button
				// cycles through all pages.
				remoteFlipper.showNext();
			}
		});
		// Filled with one entry per button below, so each hex code is converted once here and
		// presses only split and parse the stored string. A view ID put twice keeps only the later
		// code.
		irCodes = new SparseArray();

		// Power Button
		irCodes.put(R.id.powerOnOff,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// mute
		irCodes.put(R.id.mute,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// TV/AV
		irCodes.put(R.id.buttonAV,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));

		// 1
		irCodes.put(R.id.button1,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 2
		irCodes.put(R.id.button2,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 3
		irCodes.put(R.id.button3,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 4
		irCodes.put(R.id.button4,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 5
		irCodes.put(R.id.button5,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 6
		irCodes.put(R.id.button6,
				toPulseString("0000 006C 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));

		// 7
		irCodes.put(R.id.button7,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 8
		irCodes.put(R.id.button8,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06EE"));

		// 9
		irCodes.put(R.id.button9,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// 0
		irCodes.put(R.id.button0,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EE"));

		// index
		irCodes.put(R.id.index,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EE"));

		// Ch_list
		irCodes.put(R.id.Ch_list,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));

		// volume up
		irCodes.put(R.id.volume_UP,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// volume down
		irCodes.put(R.id.volume_DOWN,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// channel up
		irCodes.put(R.id.channel_UP,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06EC"));

		// channel down
		irCodes.put(R.id.channel_DOWN,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// Menu full
		irCodes.put(R.id.menu_full,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 06ED"));

		// Menu middle (OK)
		irCodes.put(R.id.Ok,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

		// Menu left (OK)
		irCodes.put(R.id.Ok_left,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

		// Menu right (OK)
		irCodes.put(R.id.Ok_right,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

		// Menu up (OK)
		irCodes.put(R.id.Ok_Up,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06EC"));

		// Menu Down (OK)
		irCodes.put(R.id.OK_Down,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 06ED"));

		// Red Button
		irCodes.put(R.id.red,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0040 0014 0040 0014 0014 0014 0040 0014 0040 0014 06EA"));

		// Green Button
		irCodes.put(R.id.green,
				toPulseString("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0040 0014 0040 0014 06EA"));

		// Blue Button
		irCodes.put(R.id.blue,
				toPulseString("0000 006D 0000 0022 00AB 00AB 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0040 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0040 0015 0015 0015 0015 0015 0040 0015 0040 0015 0015 0015 0015 0015 0040 0015 0015 0015 0040 0015 0040 0015 06ED"));

		// Yellow Button
		irCodes.put(R.id.yellow,
				toPulseString("0000 006D 0000 0022 00AA 00AA 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0014 0014 0014 0014 0014 0014 0040 0014 0014 0014 0040 0014 0014 0014 0040 0014 0040 0014 06EB"));

		// Runs last, after every code is stored, so the manager exists before the user can press
		// anything.
		initIrManager();
	}
}
