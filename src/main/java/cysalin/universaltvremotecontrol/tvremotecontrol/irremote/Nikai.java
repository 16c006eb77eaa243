/*
 * Runs a full infrared remote through the platform ConsumerIrManager. onCreate builds irPatterns,
 * which maps button view ids to codes; parsePattern converts each hex code once into a
 * comma-separated decimal string of carrier frequency followed by on/off durations. A call to
 * irSend counts toward an analytics event and passes the view to transmitPattern. transmitPattern
 * looks up the string by view id, splits it back into numbers and transmits it when the device has
 * an emitter. onCreate also sets up the banner, an interstitial trigger button, and a button that
 * fades the ViewFlipper to its next child.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.irremote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

public class Nikai extends Activity {

	int noAdsFlag;

	/**
	 * Keyed by button view id. The values are parsePattern's strings stored in an untyped
	 * SparseArray, which is why transmitPattern casts on lookup.
	 */
	SparseArray irPatterns;
	/**
	 * Obtained by initIrManager at the end of onCreate and read only in transmitPattern.
	 */
	ConsumerIrManager irManager;
	Boolean hasIrEmitter;

	/**
	 * Climbs from 0 to 7 across irSend calls and goes back to 0 when the analytics event is
	 * logged.
	 */
	int clickCount;
	FirebaseAnalytics analytics;

	Animation inAnimation;
	Animation outAnimation;
	Button flipperButton;
	ViewFlipper flipper;
	int spareCount = 0;

	/**
	 * Element 0 of the split string is the carrier frequency in hertz, and the rest become the
	 * microsecond on/off pattern. For the power entry, split yields 23 values, so pattern holds 22
	 * durations. The trailing comma left by parsePattern adds no empty element, because
	 * String.split drops trailing empty strings.
	 */
	private void transmitPattern(View view) {
		String tmp = (String) irPatterns.get(view.getId());
		// Views without a table entry return here without sending anything.
		if (tmp == null)
			return;

		// This check comes before irManager is used, so devices without an emitter never reach the
		// transmit call.
		if (!hasIrEmitter)
			return;

		int[] pattern;
		String[] pTmp = tmp.split(",");

		pattern = new int[pTmp.length - 1];

		int i = 0;
		while (i < pattern.length) {
			// The index is offset by one to skip the frequency held in pTmp[0].
			pattern[i] = Integer.parseInt(pTmp[i + 1]);
			Log.d("PATTERN", Integer.toString(pattern[i]));
			i++;
		}
		// An IllegalArgumentException from transmit is only printed, so the FREQ log line appears
		// only after a transmit that did not throw.
		try {
			irManager.transmit(Integer.parseInt(pTmp[0]), pattern);
			Log.d("FREQ", pTmp[0]);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects space-separated hex words. The first word is discarded, the second is the carrier
	 * divisor posfreq, the next two are discarded, and every later word is a duration in carrier
	 * periods. The length comes from the words actually present, not from the fourth word.
	 * Durations are rounded, while the frequency is truncated.
	 */
	protected String parsePattern(String str) {

		double ferq = 0;
		int posfreq = 0;

		List<String> pattern = new ArrayList<String>(Arrays.asList(str.split(" ")));

		// hexadecimal as string
		pattern.remove(0);
		// frequency as string
		posfreq = Integer.parseInt(pattern.remove(0), 16);
		pattern.remove(0);
		pattern.remove(0);

		// calculate sequence
		for (int i = 0; i < pattern.size(); i++) {
			// Scaled by the carrier period, posfreq * 0.241246 µs. Example with 0073: 0020 is 32,
			// giving 888; 0CC8 is 3272, giving 90776.
			pattern.set(i, Integer.toString((int) Math.round(Integer.parseInt(pattern.get(i), 16) * posfreq * 0.241246)));
		}

		// frequency as string
		ferq = 1000000 / (posfreq * 0.241246);
		// With 0073 (115) the period is about 27.743 µs, so ferq is about 36044.75 and the cast
		// gives 36044. Placed first, it yields "36044,888,888,...,90776," with a trailing comma.
		pattern.add(0, Integer.toString((int) ferq));

		str = "";
		for (String x : pattern)
			str += x + ",";

		return str;
	}

	/**
	 * Must run before any transmit; onCreate calls it last, after the table is filled.
	 */
	public void initIrManager() {
		irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
	}

	public void irSend(View v) {

		// Counted before sending, whether or not anything is actually transmitted.
		clickCount++;
		transmitPattern(v);

		// Calls 1 to 6 only count, and call 7 logs the event and resets, so 14 calls log two
		// events.
		if (clickCount == 7) {
			clickCount = 0;
			Bundle data = new Bundle();
			data.putString("group_id", "Remote_Button_Clicks");
			// The item id is the activity's package-relative class name with _SRC appended.
			data.putString("item_id", Nikai.this.getLocalClassName() + "_SRC");
			analytics.logEvent("join_group", data);
		}

	}

	@Override
	public void onBackPressed() {

		// The interstitial is requested before the default back handling starts closing the
		// activity.
		if (!_LogoScreen.interstitialAdsRemoved)
		InterstitialAdHelper.showInterstitial(Nikai.this);

		super.onBackPressed();


		finish();



	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_remote_viewflipper);

		hasIrEmitter = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

		SharedPreferences noAdsPrefs = getSharedPreferences(
				"noAds_KEY_SP", MODE_PRIVATE);
		noAdsFlag = noAdsPrefs.getInt("noAds_KEY", 0);

		// Set before any click can reach irSend, which uses it on every seventh call.
		analytics = FirebaseAnalytics.getInstance(this);

		clickCount = 0;

		LinearLayout adsLayout;
		adsLayout = (LinearLayout) findViewById(R.id.adsContainer_single_remote);
		// When the static flag disables native ads, the container is collapsed with GONE instead
		// of showing a banner.
		if (!_LogoScreen.nativeAdsDisabled) {
			BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
		} else {
			adsLayout.setVisibility(View.GONE);
		}
		Button buttonAd = (Button) findViewById(R.id.trigger_ad);

		// With interstitials removed, no listener is attached and the button is made INVISIBLE,
		// which keeps its space in the layout, unlike GONE.
		if (!_LogoScreen.interstitialAdsRemoved) {
			buttonAd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {


					InterstitialAdHelper.showInterstitial(Nikai.this);


				}
			});
		}else{
			buttonAd.setVisibility(View.INVISIBLE);
		}
		// View flipper

		flipperButton = (Button) findViewById(R.id.view_flipper_button);
		// Each showNext fades the current child out and the next one in, and ViewFlipper wraps
		// from the last child back to the first.
		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		inAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		outAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		flipper.setInAnimation(inAnimation);
		flipper.setOutAnimation(outAnimation);
		flipperButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				flipper.showNext();
			}
		});

		// Filled once per onCreate, so a button press only has to split an already-decimal string.
		irPatterns = new SparseArray();

		// The count 000B means 11 pairs, which matches the 22 duration words that follow; 0CC8
		// ends the frame with a long gap.
		irPatterns.put(R.id.powerOnOff,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0020 0020 0CC8")); //power on/off

		irPatterns.put(R.id.mute,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0040 0040 0020 0CA8")); //mute

		irPatterns.put(R.id.buttonAV,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0CC8")); //AV Button

		irPatterns.put(R.id.button1,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0020 0CA8")); //1

		irPatterns.put(R.id.button2,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0040 0CC8")); //2

		irPatterns.put(R.id.button3,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0CA8"));//3

		irPatterns.put(R.id.button4,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0020 0020 0CC8"));//4

		irPatterns.put(R.id.button5,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0040 0040 0020 0CA8"));//5

		irPatterns.put(R.id.button6,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0040 0CC8"));//6

		irPatterns.put(R.id.button7,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0CA8"));//7

		irPatterns.put(R.id.button8,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0020 0020 0CC8"));//8

		irPatterns.put(R.id.button9,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0040 0020 0020 0040 0020 0CA8"));//9

		irPatterns.put(R.id.button0,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0020 0020 0020 0CC8"));//0

		irPatterns.put(R.id.index,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"));

		irPatterns.put(R.id.Ch_list,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0020 0020 0040 0020 0020 0020 0020 0040 0CC8"));

		irPatterns.put(R.id.volume_UP,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0020 0020 0CC8")); //Vol+

		irPatterns.put(R.id.volume_DOWN,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0020 0020 0040 0020 0CA8")); //Vol-

		irPatterns.put(R.id.channel_UP,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0CC8")); //CH+

		irPatterns.put(R.id.channel_DOWN,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0CA8")); //CH-

		irPatterns.put(R.id.menu_full,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8")); //Menu

		irPatterns.put(R.id.Ok,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0040 0020 0CA8"));

		// The 000A entries carry 20 duration words, so they transmit 20 values, against 22 for
		// 000B entries and 24 for 000C entries.
		irPatterns.put(R.id.Ok_left,
				parsePattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0040 0020 0CA8"));

		irPatterns.put(R.id.Ok_right,
				parsePattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0020 0020 0040 0CC8"));

		irPatterns.put(R.id.Ok_Up,
				parsePattern("0000 0073 0000 000A 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 0020 0020 0CC8"));

		irPatterns.put(R.id.OK_Down,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0020 0020 0040 0020 0020 0020 0CA8"));

		irPatterns.put(R.id.red,
				parsePattern("0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0020 0020 0020 0CA8")); //Red

		irPatterns.put(R.id.green,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0020 0020 0040 0CC8")); //Green

		irPatterns.put(R.id.blue,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0040 0040 0020 0020 0CC8")); //Blue

		irPatterns.put(R.id.yellow,
				parsePattern("0000 0073 0000 000B 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0020 0020 0040 0020 0020 0040 0040 0CC8")); //Yellow

		// Placed after the table is built; transmitPattern reads irManager only when hasIrEmitter
		// is true.
		initIrManager();

	}

}
