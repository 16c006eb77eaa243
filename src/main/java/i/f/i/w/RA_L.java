/*
 * Runs a TV remote screen: it discovers networked TVs through the Connect SDK, lets the user pick
 * one, answers pairing prompts, and once the device is ready fetches its capability objects and
 * wires each button, the trackpad and a hidden text field to them. Connection events flow from the
 * picker into the static connectedDevice, then through deviceListener into handleConnected or
 * handleDisconnect, which call setDevice to bind or release every control. The device and some
 * capabilities are static and exposed through static getters. The buttons array and trackpadView
 * must be set before setDevice runs, because both the bind and the release paths touch them. The
 * gallery, app and channel lists open as separate activities, and the gallery needs storage or
 * media permissions first.
 */
package i.f.i.w;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.device.DevicePicker;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.MouseControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.ToastControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import review.ReviewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import events.ActionEvent;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import v5.ReviewResult;

import w.a.l.AppsList;
import w.a.l.BrowseGallery;
import w.a.l.ChannelList;

public class RA_L extends Activity {

	/**
	 * Loaded once in onCreate from the save_pairing_code preferences and not reassigned
	 * afterwards; onDeviceReady reads it before posting the review request.
	 */
	String pairingCode;
	/**
	 * Holds the code most recently typed into the pairing dialog, or the saved code until one is
	 * typed; onDeviceReady writes it back to preferences.
	 */
	String lastPairingCode;
	/**
	 * Static, so the picked device outlives this activity instance; handleDisconnect,
	 * handleConnectFailed and disconnectDevice each reset it to null.
	 */
	private static ConnectableDevice connectedDevice;
	/**
	 * Built once in createDialogs: pairingDialog serves FIRST_SCREEN pairing, pairingCodeDialog
	 * serves PIN_CODE and MIXED, and deviceDialog is the picker list.
	 */
	AlertDialog pairingDialog;
	AlertDialog pairingCodeDialog;
	AlertDialog deviceDialog;
	DevicePicker devicePicker;
	FirebaseAnalytics analytics;
	MediaControl mediaControl;
	/**
	 * launcher, tvControl, mediaPlayer and webAppLauncher are static like the device; setDevice
	 * sets and clears them together with the instance capability fields.
	 */
	private static Launcher launcher;

	VolumeControl volumeControl;
	private static TVControl tvControl;
	PowerControl powerControl;
	KeyControl keyControl;
	private static MediaPlayer mediaPlayer;
	private MouseControl mouseControl;
	/**
	 * Groups the controls that setDevice enables or disables together; it includes the mute
	 * checkbox, which is a Button subclass.
	 */
	public Button[] buttons;
	private TextInputControl textInputControl;
	private ExternalInputControl externalInputControl;
	private ToastControl toastControl;
	private static WebAppLauncher webAppLauncher;

	int mode = 2;

	String[] permissions;      //Array to store the Permissions
	List missingPermissions;    // Strorage for Permissions that are not Granted.
	int permission_result; // REsult after the Permissons are processed.


	public Button backButton;
	public Button powerButton, channelUpButton, channelDownButton, volumeUpButton, volumeDownButton, playButton, previousButton, nextButton, rewindButton, fastForwardButton;
	public CheckBox muteCheckBox;
	public Button okButton, okUpButton, okLeftButton, okRightButton, okDownButton, homeButton, inputButton, clickButton, browseGalleryButton, allAppsButton, allChannelsButton  ;
	Button dialpadButton;
	Button mouseButton;
	RelativeLayout circleLayout, bar2Layout, mouseLayout, leftLayout, rightLayout;
	LinearLayout dialpadLayout;
	public View trackpadView;
	/**
	 * Index i holds the dialpad button that sends key code NUM_i.
	 */
	public Button[] numberButtons = new Button[10];

	/**
	 * Held so releaseControls can unsubscribe them when the device goes away.
	 */
	ServiceSubscription muteSubscription;
	ServiceSubscription inputSubscription;
	/**
	 * Holds the session returned by launchInputPicker; the next press of the input button needs it
	 * to close the picker.
	 */
	public LaunchSession inputPickerSession;

	public Button keyboardButton;
	EditText editField;

	/**
	 * Trackpad gesture state kept between onTouch calls: touchDown is true from ACTION_DOWN to
	 * ACTION_UP, dragging is set once the finger has moved far enough, and multiTouch is set once
	 * a second pointer appears during the touch.
	 */
	boolean touchDown = false;
	boolean dragging = false;
	boolean multiTouch = false;
	float touchStartX, touchStartY;
	/**
	 * Holds the previous pointer position for per-event deltas; NaN marks that no position is
	 * known since the last ACTION_UP.
	 */
	float lastX = Float.NaN;
	float lastY = Float.NaN;

	/**
	 * Event time of the last ACTION_DOWN, in the same uptimeMillis base as
	 * SystemClock.uptimeMillis, so the two can be subtracted to measure how long the touch has
	 * lasted.
	 */
	long touchDownTimeMillis = 0;
	/**
	 * One Timer, and so one background thread, serves the whole activity; autoScrollTask is the
	 * only task scheduled on it, and it reads scrollDeltaX and scrollDeltaY from that thread.
	 */
	Timer scrollTimer = new Timer();
	TimerTask autoScrollTask;
	int scrollDeltaX, scrollDeltaY;

	LinearLayout adsContainer;
	public ActionEvent lastEvent;

	/**
	 * While false, NO_SUGGESTIONS is added to the input type derived from the TV; it is set back
	 * to false whenever the TV reports that its text field lost focus.
	 */
	boolean inputFocused = false;

	/**
	 * Receives connection events for the picked device; it is attached before connect() and
	 * removed wherever the device reference is dropped. The callbacks work on the static
	 * connectedDevice rather than on their device argument.
	 */
	private ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {

		@Override
		public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
			// Picks the dialog by pairing type; NONE and any other type show no dialog.
			switch (pairingType) {
				case FIRST_SCREEN:
					pairingDialog.show();
					break;
				// The code dialog always appears: a TV that asks shows a new code, so a saved one
				// is not sent for it.
				case PIN_CODE:
				case MIXED:
					pairingCodeDialog.show();
					break;
				case NONE:
				default:
					break;
			}

		}

		@Override
		public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
			// Passes the static device, so the failure toast appears only while a device reference
			// is still held.
			handleConnectFailed(connectedDevice);

		}

		@Override
		public void onDeviceReady(ConnectableDevice device) {
			// A first-screen confirmation prompt is no longer needed once the device is ready.
			if (pairingDialog.isShowing()) {
				pairingDialog.dismiss();
			}
			// handleConnected receives the static device, which the picker set before calling
			// connect().
			handleConnected(connectedDevice);

			// Stores the value 1 under smart_rate_us_id; the delayed task below writes the same
			// value again after it asks for the review.
			SharedPreferences prefs = getSharedPreferences("smart_rate_us", MODE_PRIVATE);

			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("smart_rate_us_id", 1);
			edit.apply();

			SharedPreferences.Editor edit2 = getSharedPreferences("save_pairing_code", MODE_PRIVATE).edit();
			// Persist the code from this connection; the next start reads it back.
			edit2.putString("save_pairing_code_id", lastPairingCode);
			edit2.apply();

			if(pairingCode != null || !pairingCode.contains("")) {
					// Create a handler and post a delayed task to request the in-app review
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// requestInAppReview does nothing when no review info has been loaded,
							// but the flag is still written afterwards.
							requestInAppReview();
							SharedPreferences prefs = getSharedPreferences("smart_rate_us", MODE_PRIVATE);
							SharedPreferences.Editor edit = prefs.edit();
							edit.putInt("smart_rate_us_id", 1);
							edit.apply();

						}
					}, 10000); // 10 seconds

				}
		}

		@Override
		public void onDeviceDisconnected(ConnectableDevice device) {
			handleDisconnect(connectedDevice);
			Toast.makeText(getApplicationContext(), "Device Disconnected", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
			// unused
		}
	};

	/**
	 * Builds the three dialogs once. They must exist before any show() call in the device listener
	 * or disconnectDevice. The picker's click handler starts a connection, and the two pairing
	 * dialogs either send the typed code or abandon the connection.
	 */
	private void createDialogs() {
		devicePicker = new DevicePicker(this);
		// init the picker dialog and add the AdapterView.OnItemClickListener
		deviceDialog = devicePicker.getPickerDialog("Smart Devices List", new AdapterView.OnItemClickListener() {
			// attach a listener to check for clicks on the list items
			@Override
			public void onItemClick(AdapterView adapter, View view, int pos, long id) {
				// the list item at `pos` has been clicked, get the selected device and make it available
				connectedDevice = (ConnectableDevice)adapter.getItemAtPosition(pos);
				// The listener is added before connect() so that this device's pairing and ready
				// callbacks reach this screen.
				connectedDevice.addListener(deviceListener);
				connectedDevice.setPairingType(null);
				connectedDevice.connect();

				// assign the newly connected device to the picker
				devicePicker.pickDevice(connectedDevice);

				// Logs the chosen device's string form twice: as a user property and as item_id in
				// an event.
				Bundle bundle = new Bundle();
				bundle.putString("item_id", String.valueOf(connectedDevice));
				analytics.setUserProperty("LG_TV_Listed", String.valueOf(connectedDevice));
				analytics.logEvent("LG_TV_Name", bundle); // Log select TV name
			}
		});

		// The positive button has no listener and only closes the dialog; onDeviceReady also
		// dismisses it if it is still showing.
		pairingDialog = new AlertDialog.Builder(this)
				.setTitle("Pair with TV")
				.setMessage("Please confirm the code on your TV")
				.setPositiveButton("Okay", null)
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel closes the picker and drops the device; because a device is held,
						// disconnectDevice disconnects it and does not reopen the picker.
						devicePicker.cancelPicker();
						disconnectDevice();
					}
				})
				.create();

		// Text field inside the code dialog; the same view is reused on every show, so a
		// previously typed code stays in it.
		final EditText input = new EditText(this);

		input.setInputType(InputType.TYPE_CLASS_TEXT);

		final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		pairingCodeDialog = new AlertDialog.Builder(this)
				.setTitle("Enter Pairing Code on TV")
				.setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Does nothing if the device reference was dropped before OK was pressed.
						// The code is trimmed, so " 1234 " is sent and remembered as "1234".
						if (connectedDevice != null) {
							lastPairingCode = input.getText().toString().trim();
							connectedDevice.sendPairingKey(lastPairingCode);
							inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						devicePicker.cancelPicker();
						disconnectDevice();
						inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
					}
				})
				.create();

	}

	/**
	 * Asks the review manager for the review flow only when ReviewHelper already holds review
	 * info; completion is routed to onReviewComplete.
	 */
	private void requestInAppReview() {
		if (ReviewHelper.reviewInfo != null) {
			ReviewHelper.reviewManager.a(this, ReviewHelper.reviewInfo)
					.a(task -> onReviewComplete(task));
		}
	}
	/**
	 * Logs one analytics event with an empty bundle; the result object is not inspected.
	 */
	private void onReviewComplete(ReviewResult reviewResult) {
		Bundle bundle = new Bundle();
		analytics.logEvent("InAppReview_LG_utrc", bundle);
	}

	/**
	 * Collects each entry of permissions that checkSelfPermission reports as not granted. If any
	 * are missing, they are requested together under request code 1 and onRequestPermissionsResult
	 * opens the gallery later; if none are missing, the gallery opens at once. Returns true in
	 * every case.
	 */
	private boolean requestPermissions() {

		// Rebuilt on every call, so a permission granted since the last press is not requested
		// again.
		missingPermissions = new ArrayList();
		for (String eachPermission : permissions) {
			permission_result = ContextCompat.checkSelfPermission(this, eachPermission);
			if (permission_result != PackageManager.PERMISSION_GRANTED) {
				missingPermissions.add(eachPermission);
			}
		}

		// If there are permissions missing, ask for them (request code 1);
		// otherwise open the Browse Gallery screen.
		if (!missingPermissions.isEmpty()) {
			ActivityCompat.requestPermissions(this,
					(String[]) missingPermissions.toArray(new String[missingPermissions.size()]), 1);
		} else {
			Intent browse = new Intent(this, BrowseGallery.class);
			startActivity(browse);
		}
		return true;
	}

	/**
	 * launcher, mediaPlayer and tvControl are null until setDevice binds a device, and again after
	 * it clears one; getConnectedDevice is non-null as soon as a device is picked, before the
	 * device is ready.
	 */
	public static Launcher getLauncher() {
		return launcher;
	}

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public static TVControl getTvControl() {
		return tvControl;
	}
	public static ConnectableDevice getConnectedDevice() { return connectedDevice; }


	/**
	 * Switches between the bound and released states. With null, it clears every capability field,
	 * static ones included, and calls releaseControls. Otherwise it fetches each capability from
	 * the device (a missing one may come back null, which is why the listeners check for null) and
	 * calls bindControls, which needs connectedDevice to be non-null.
	 */
	public void setDevice(ConnectableDevice device) {
		// Writes the static field, so every instance and the static getters share the device.
		this.connectedDevice = device;

		if(device == null) {
			this.mediaControl = null;
			this.tvControl = null;
			this.volumeControl = null;
			this.powerControl = null;
			this.keyControl = null;
			this.launcher = null;
			this.mediaPlayer = null;
			this.externalInputControl = null;
			this.mouseControl = null;
			this.textInputControl = null;
			this.toastControl = null;
			this.webAppLauncher = null;


			releaseControls();
		} else {
			this.mediaControl =  connectedDevice.getCapability(MediaControl.class);
			this.mediaPlayer = connectedDevice.getCapability(MediaPlayer.class);
			this.mouseControl =  connectedDevice.getCapability(MouseControl.class);
			this.tvControl =  connectedDevice.getCapability(TVControl.class);
			this.volumeControl =  connectedDevice.getCapability(VolumeControl.class);
			this.powerControl =  connectedDevice.getCapability(PowerControl.class);
			this.keyControl =  connectedDevice.getCapability(KeyControl.class);
			this.externalInputControl =  connectedDevice.getCapability(ExternalInputControl.class);
			this.textInputControl = connectedDevice.getCapability(TextInputControl.class);
			this.toastControl = connectedDevice.getCapability(ToastControl.class);
			this.webAppLauncher = connectedDevice.getCapability(WebAppLauncher.class);
			this.launcher = connectedDevice.getCapability(Launcher.class);

			bindControls();
		}
	}

	/**
	 * Puts a single zero-width space in the field instead of leaving it empty, so a backspace on a
	 * field that looks empty still changes the text and the watcher can forward it as a delete.
	 */
	void clearInputField() {
		editField.setText("\u200B");
	}

	/**
	 * Reacts to the device dropping: closes the pairing prompt, detaches the listener, releases
	 * all controls, then calls disconnectDevice.
	 */
	void handleDisconnect(ConnectableDevice device) {
		if (pairingDialog.isShowing()) {
			pairingDialog.dismiss();
		}

		if (connectedDevice != null) {
			connectedDevice.removeListener(deviceListener);
		}

		connectedDevice = null;
		setDevice(null);
		// Runs after the reference is null, so this call takes the branch that shows the picker
		// again, unless the activity is finishing.
		disconnectDevice();

	}

	/**
	 * Shows a failure toast only when a device argument was passed, then detaches, disconnects and
	 * forgets the held device; it does not reopen the picker.
	 */
	void handleConnectFailed(ConnectableDevice device) {
		if (device != null) {
			Toast.makeText(getApplicationContext(), "Failed to Connected", Toast.LENGTH_SHORT).show();
		}

		if (connectedDevice != null) {
			connectedDevice.removeListener(deviceListener);
			connectedDevice.disconnect();
			connectedDevice = null;
		}

	}

	/**
	 * Only disables the view; any click listener stays attached until releaseControls clears it.
	 */
	public void disableButton(Button button) {
		button.setEnabled(false);
	}

	/**
	 * Undoes bindControls: detaches the trackpad and every button listener, disables the buttons
	 * and ends both subscriptions. The mouse and dialpad toggle buttons are not in buttons and
	 * keep working. trackpadView must already be looked up before this runs.
	 */
	public void releaseControls() {
		trackpadView.setOnTouchListener(null);

		if(buttons != null) {
			for(Button button : buttons) {
				button.setOnClickListener(null);
				button.setEnabled(false);
			}
		}

		if (inputSubscription != null) {
			inputSubscription.unsubscribe();
			inputSubscription = null;
		}

		if (muteSubscription != null) {
			muteSubscription.unsubscribe();
			muteSubscription = null;
		}
	}

	@Override
	public void onBackPressed() {
		if (_LogoScreen.interstitialAdsRemoved) {}
		else {
			InterstitialAdHelper.showInterstitial(this);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// DiscoveryManager is initialised here, before getInstance() is used further down.
		DiscoveryManager.init(getApplicationContext());

		// Global image loader setup: a 50 × 1024 × 1024 = 52,428,800-byte disk cache with MD5 file
		// names, newest requests served first (LIFO), one cached size per image in memory, RGB_565
		// bitmaps, and the launcher icon shown while an image loads.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024);
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.defaultDisplayImageOptions(defaultOptions);
		ImageLoader.getInstance().init(config.build());

		SharedPreferences mPrefs1 = getSharedPreferences("SelectThemePrefsFile", 0);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_tv);

		// Permissions requested before opening the gallery.
		permissions = new String[5];

		// All five are checked on each gallery press, and the gallery opens as soon as any one of
		// those requested is granted.
		permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
		permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		permissions[2] = Manifest.permission.READ_MEDIA_AUDIO;
		permissions[3] = Manifest.permission.READ_MEDIA_VIDEO;
		permissions[4] = Manifest.permission.READ_MEDIA_IMAGES;

		// The saved code defaults to an empty string, never null, because the pairing callbacks
		// read it.
		pairingCode = getSharedPreferences("save_pairing_code", MODE_PRIVATE).getString("save_pairing_code_id", "");

		// analytics must exist before any device is picked, because the picker's click handler
		// logs through it.
		analytics = FirebaseAnalytics.getInstance(this);
		ReviewHelper.init(this); // Initiate ReviewManager

		// Until a new code is typed, the saved code is what onDeviceReady writes back, so it is
		// kept across a connection that needed no code.
		lastPairingCode = pairingCode;
		createDialogs();

		DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
		// Discovery starts here; the picker opened just below lists the devices it finds.
		DiscoveryManager.getInstance().start();

		// The device reference is static and can outlive an earlier instance of this screen. If a
		// device is held it is disconnected first; the device picker then opens. This needs
		// deviceDialog from createDialogs.
		if (connectedDevice != null) {
			disconnectDevice();
		}
		disconnectDevice();

		// Starts with a fresh event record; the button handlers replace it as actions happen.
		lastEvent = new ActionEvent();

        // Check if ads are disabled
        adsContainer = findViewById(R.id.adsContainer_wifi_remote);
        // The container is hidden here and again in onResume when ads are disabled.
        if (_LogoScreen.nativeAdsDisabled) {
            adsContainer.setVisibility(View.GONE);
        }

		// The mouse and dialpad buttons switch which panel of the layout is visible; they are not
		// in buttons, so they stay active without a device.
		dialpadButton = findViewById(R.id.btn_dialpad2);
		mouseButton = findViewById(R.id.btn_mouse);
		mouseButton.setOnClickListener(mouseToggleListener);
		dialpadButton.setOnClickListener(dialpadToggleListener);

		circleLayout =  findViewById(R.id.ll_circle);
		bar2Layout = findViewById(R.id.ll_bar2);
		mouseLayout = findViewById(R.id.ll_mouse);
		dialpadLayout = findViewById(R.id.ll_dialpad);
		rightLayout = findViewById(R.id.ll_right);
		leftLayout = findViewById(R.id.ll_left);

		powerButton = findViewById(R.id.powerOnOff);
		channelUpButton = findViewById(R.id.channel_UP);
		channelDownButton = findViewById(R.id.channel_DOWN);
		okButton = findViewById(R.id.Ok);
		okUpButton = findViewById(R.id.Ok_Up);
		okLeftButton = findViewById(R.id.Ok_left);
		okRightButton = findViewById(R.id.Ok_right);
		backButton = findViewById(R.id.back_Button);
		okDownButton = findViewById(R.id.OK_Down);
		homeButton = findViewById(R.id.buttonHome);
		inputButton = findViewById(R.id.buttonInput);

		volumeUpButton = findViewById(R.id.volume_UP);
		volumeDownButton = findViewById(R.id.volume_DOWN);
		playButton = findViewById(R.id.play_Button);
		previousButton = findViewById(R.id.previous);
		nextButton = findViewById(R.id.next);
		rewindButton = findViewById(R.id.freverse);
		fastForwardButton = findViewById(R.id.fforward);

		clickButton = findViewById(R.id.clickButton);
		trackpadView = findViewById(R.id.trackpadView);

		keyboardButton = findViewById(R.id.openKeyboardButton);
		// The selected state tracks whether the manual keyboard toggle has shown the soft
		// keyboard.
		keyboardButton.setSelected(false);

		editField = findViewById(R.id.editField);

		// The sentinel goes in before the watcher is attached below, so this first setText sends
		// nothing to the TV.
		clearInputField();
		editField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		browseGalleryButton = findViewById(R.id.browse_gallery);
		allAppsButton = findViewById(R.id.all_apps);
		allChannelsButton = findViewById(R.id.all_channels);

		powerButton = findViewById(R.id.powerOnOff);

		numberButtons[0] = findViewById(R.id.button0);
		numberButtons[1] = findViewById(R.id.button1);
		numberButtons[2] = findViewById(R.id.button2);
		numberButtons[3] = findViewById(R.id.button3);
		numberButtons[4] = findViewById(R.id.button4);
		numberButtons[5] = findViewById(R.id.button5);
		numberButtons[6] = findViewById(R.id.button6);
		numberButtons[7] = findViewById(R.id.button7);
		numberButtons[8] = findViewById(R.id.button8);
		numberButtons[9] = findViewById(R.id.button9);

		muteCheckBox = findViewById(R.id.mute);

		// Order does not matter here; the array only groups the controls that setDevice enables or
		// disables together.
		buttons = new Button[]{ numberButtons[0],numberButtons[1],numberButtons[2],numberButtons[3],numberButtons[4],numberButtons[5],numberButtons[6],numberButtons[7],numberButtons[8],numberButtons[9],okUpButton,okLeftButton,okRightButton,backButton,okDownButton,homeButton,inputButton,clickButton,okButton,channelUpButton,channelDownButton,powerButton,volumeUpButton,volumeDownButton,muteCheckBox,playButton,rewindButton,fastForwardButton,keyboardButton,browseGalleryButton,allAppsButton,allChannelsButton };

		// disconnectDevice above normally nulls the reference, so this releases the controls and
		// every button starts disabled until a device is ready.
		setDevice(connectedDevice);

		// Mirrors edits in the field to the TV's text input. lastText holds the field's previous
		// text without the sentinel, and each change is diffed against it: characters after the
		// common prefix are deleted on the TV one by one, then the new tail is sent. For example,
		// "abc" changed to "abd" shares a prefix of 2, so one delete is sent, then "d".
		editField.addTextChangedListener(new TextWatcher() {

					String lastText = "";

					public void afterTextChanged(Editable gg) {
						// Puts the sentinel back when the field empties; the append fires this
						// watcher again with text that is only the sentinel.
						if (gg.length() == 0) {
							gg.append("\u200B");
						}
						lastText = gg.toString().replace("\u200B", "");
					}

					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {

					}

					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {

						// Without a text input capability, edits stay local; afterTextChanged
						// still updates lastText.
						if (RA_L.this.getTextInputControl() == null) {
							System.err.println("Keyboard Control is null");
							return;
						}

						// typed text may be a password, so only its length is logged
						System.out.println("[DEBUG] len: " + s.length());

						// Length 0 means the sentinel itself was erased, as when backspace is
						// pressed on a field that looks empty; that becomes one delete on the TV.
						if (s.length() == 0) {
							RA_L.this.getTextInputControl().sendDelete();
						} else {
							String newString = s.toString().replace("\u200B", "");

							int endIndex = commonPrefixLength(lastText, newString);

							// When nothing is shared with the previous text, an empty send goes
							// out before the deletes and the new text.
							if (endIndex == 0) {
								RA_L.this.getTextInputControl().sendText("");
							}
							// For example, lastText "hello" and new text "help" share a prefix of
							// 3, so 2 deletes remove "lo" and then "p" is sent.
							if (endIndex < lastText.length()) {
								int charactersRemoved = lastText.length() - endIndex;

								for (int i = 0; i < charactersRemoved; i++) {
									RA_L.this.getTextInputControl()
											.sendDelete();
								}
							}

							if (endIndex < newString.length()) {
								RA_L.this.getTextInputControl().sendText(
										newString.substring(endIndex));
							}
						}
					}
				});

		// Any editor action, such as the keyboard's done key, sends Enter to the TV; returning
		// false lets the field run its default action as well.
		editField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (RA_L.this.getTextInputControl() != null)
                    RA_L.this.getTextInputControl().sendEnter();
                return false;
            }
        });

		editField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Backspace is forwarded by the text watcher once the field applies it, so it is
				// not sent here. Returning false leaves the key to the field.
				return false;
			}
		});
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();

		if (deviceDialog != null)
			deviceDialog.dismiss();

		if (connectedDevice != null) {
			connectedDevice.removeListener(deviceListener);
			connectedDevice.disconnect();
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        for (int i = 0; i < permissions.length; i++){
        	if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
				Intent galleryMovies = new Intent(RA_L.this, BrowseGallery.class);
				startActivity(galleryMovies);
				return;
			}
			if(grantResults[i] == PackageManager.PERMISSION_DENIED){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.permission_toast), Toast.LENGTH_SHORT).show();
			}
        }


    }

	@Override
	protected void onResume() {
		// The banner is requested 15000 ms after every resume, so each return to the screen
		// schedules another request.
		if (!_LogoScreen.nativeAdsDisabled) {
			// Create a handler and post a delayed task to load the banner ad
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					BannerAds.showBannerAd(RA_L.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
				}
			}, 15000); // 15 seconds
		} else {
			adsContainer.setVisibility(View.GONE);
		}
		super.onResume();
	}

	/**
	 * Enables every button, then checks each control's capability string on the connected device:
	 * supported controls get a listener and unsupported ones are disabled again. connectedDevice
	 * must be non-null. Volume, mute, media and input buttons are only enabled or disabled by
	 * capability and always get a listener; gallery, apps and channels stay enabled whatever the
	 * device supports.
	 */
	public void bindControls() {
		if(buttons != null) {
			for(Button button : buttons) {
				button.setEnabled(true);
			}
		}

		// connectMouse is called before the trackpad listener can send moves or clicks.
		if (mouseControl != null) {
			mouseControl.connectMouse();
		}

		// Turns raw touches into mouse commands. One finger moving past the drag threshold moves
		// the pointer with accelerated deltas. A touch released without dragging clicks. A
		// two-finger drag scrolls, either repeatedly while held for more than a second or once on
		// release by the total offset.
		trackpadView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {
				// The previous flags are saved first because ACTION_UP below clears them, and the
				// release logic needs to know how the touch behaved.
				boolean wasDragging = dragging;
				boolean wasMultiTouch = multiTouch;
				// multiTouch latches: once a second pointer appears, it stays true until
				// ACTION_UP.
				multiTouch = (multiTouch || event.getPointerCount() > 1);

				switch (event.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						touchDown = true;
						touchDownTimeMillis = event.getEventTime();
						touchStartX = event.getX();
						touchStartY = event.getY();

						break;

					case MotionEvent.ACTION_UP:
						touchDown = false;
						dragging = false;
						multiTouch = false;
						lastX = Float.NaN;
						lastY = Float.NaN;

						break;
				}

				float dx = 0;
				float dy = 0;
				if (lastX != Float.NaN && lastY != Float.NaN) {
					// Deltas are rounded to whole pixels. After a reset lastX is NaN, and
					// Math.round of a NaN difference returns 0, so the first event gives no
					// movement.
					dx = Math.round(event.getX() - lastX);
					dy = Math.round(event.getY() - lastY);
				}
				lastX = event.getX();
				lastY = event.getY();

				// These are distances from where the touch started, used for the drag threshold.
				float difX = Math.abs(event.getX() - touchStartX);
				float difY = Math.abs(event.getY() - touchStartY);

				if (touchDown && !dragging) {
					// Both axes must exceed 10 px; a slide of 40 px across and 5 px down does not
					// start a drag.
					if (difX > 10 && difY > 10) {
						dragging = true;
					}
				}

				if (touchDown && dragging) {
					// An event where either rounded delta is 0 sends nothing.
					if (dx != 0 && dy != 0) {
						int dyDirection = (dy >= 0 ? 1 : -1);
						int dxDirection = (dx >= 0 ? 1 : -1);
						// Acceleration: each delta becomes its magnitude raised to 1.1, rounded,
						// with its sign kept. A 10 px step becomes 13, a 20 px step becomes 27,
						// and a 1 px step stays 1.
						dx = dxDirection * Math
								.round(Math.pow(Math.abs(dx), 1.1));
						dy = dyDirection * Math
								.round(Math.pow(Math.abs(dy), 1.1));

						if (!multiTouch) {
							if (mouseControl != null)
								mouseControl.move(dx, dy);
						} else {
							// Two-finger drag: the scroll amount is the offset from the touch
							// start, refreshed on every event so a running auto-scroll picks up
							// the latest value.
							long now = SystemClock.uptimeMillis();

							scrollDeltaX = (int) (event.getX() - touchStartX);
							scrollDeltaY = (int) (event.getY() - touchStartY);

							// Auto-scroll starts only if the touch has lasted over 1000 ms and no
							// task is running; it scrolls after 100 ms and then every 750 ms until
							// the finger lifts.
							if (((now - touchDownTimeMillis) > 1000)
									&& autoScrollTask == null) {
								Log.d("main", "starting autoscroll");

								autoScrollTask = new TimerTask() {

									@Override
									public void run() {
										if (mouseControl != null)
											mouseControl
													.scroll(scrollDeltaX, scrollDeltaY);
									}

								};

								scrollTimer.schedule(autoScrollTask, 100, 750);
							}
						}
					}
				} else if (!touchDown && !wasDragging) {
					if (mouseControl != null)
						mouseControl.click();
				} else if (!touchDown && wasDragging && wasMultiTouch) {
					float velX = event.getX() - touchStartX;
					float velY = event.getY() - touchStartY;

					if (mouseControl != null)
						mouseControl.scroll(velX, velY);

					Log.d("main", "sending scroll " + velX + " ," + velY);
				}

				// Any event with the finger up ends dragging and cancels a running auto-scroll
				// task.
				if (!touchDown) {
					dragging = false;
					if (autoScrollTask != null) {
						autoScrollTask.cancel();
						autoScrollTask = null;
						Log.d("main", "ending autoscroll");
					}
				}

				// Consuming every event keeps the rest of the gesture coming to this listener.
				return true;
			}
		});

		// The key buttons below share one pattern: attach a listener if the device reports the
		// capability, else disable the button that the loop above enabled.
		if (connectedDevice.hasCapability("KeyControl.OK")) {
			clickButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.ok(null);
						lastEvent = new ActionEvent(true, 200, "Clicked");
					}
				}
			});
		} else {
			disableButton(clickButton);
		}

		// When the TV can report text input focus, the keyboard button is disabled and
		// textInputStatusListener shows and hides the soft keyboard; otherwise the button toggles
		// the keyboard by hand.
		if (getTextInputControl() != null) {
			if (getConnectedDevice().hasCapability("TextInputControl.Subscribe")) {
				disableButton(keyboardButton);

				getTextInputControl().subscribeTextInputStatus(textInputStatusListener);
			} else {
				keyboardButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						InputMethodManager imm = (InputMethodManager) getSystemService(
								Context.INPUT_METHOD_SERVICE);

						// The selected state serves as the on/off flag: the first press focuses
						// the hidden field and forces the keyboard up, and the second press hides
						// it.
						if (!keyboardButton.isSelected()) {
							keyboardButton.setSelected(true);

							editField.requestFocus();

							imm.showSoftInput(RA_L.this.getCurrentFocus(),
									InputMethodManager.SHOW_FORCED);
						} else {
							keyboardButton.setSelected(false);

							imm.hideSoftInputFromWindow(editField.getWindowToken(), 0);
						}
					}
				});
			}
		} else {
			disableButton(keyboardButton);
		}

		// hasAnyCapability is given a single name here. The OK button sends the ENTER key code,
		// while the separate click button uses KeyControl.ok.
		if (connectedDevice.hasAnyCapability("KeyControl.KeyCode")) {
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.ENTER, null);
				}
			});
		} else {
			disableButton(okButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Up")) {
			okUpButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.up(null);
						lastEvent = new ActionEvent(true, 200, "UpClicked");
					}
				}
			});
		} else {
			disableButton(okUpButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Left")) {
			okLeftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.left(null);
						lastEvent = new ActionEvent(true, 200, "LeftClicked");
					}
				}
			});
		} else {
			disableButton(okLeftButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Right")) {
			okRightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.right(null);
						lastEvent = new ActionEvent(true, 200, "RightClicked");
					}
				}
			});
		} else {
			disableButton(okRightButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Down")) {
			okDownButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.down(null);
						lastEvent = new ActionEvent(true, 200, "DownClicked");
					}
				}
			});
		} else {
			disableButton(okDownButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Back")) {
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.back(null);
					}
				}
			});
		} else {
			disableButton(backButton);
		}

		if (connectedDevice.hasCapability("KeyControl.Home")) {
			homeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (keyControl != null) {
						keyControl.home(null);
						lastEvent = new ActionEvent(true, 200, "HomeClicked");
					}
				}
			});
		} else {
			disableButton(homeButton);
		}

		// All ten digits depend on the same key-code capability, so they are attached or disabled
		// together.
		if (connectedDevice.hasAnyCapability("KeyControl.KeyCode")) {
			numberButtons[0].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_0, null);
				}
			});
			numberButtons[1].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_1, null);
				}
			});
			numberButtons[2].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_2, null);
				}
			});
			numberButtons[3].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_3, null);
				}
			});
			numberButtons[4].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_4, null);
				}
			});
			numberButtons[5].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_5, null);
				}
			});
			numberButtons[6].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_6, null);
				}
			});
			numberButtons[7].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_7, null);
				}
			});
			numberButtons[8].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_8, null);
				}
			});
			numberButtons[9].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					keyControl.sendKeyCode(KeyControl.KeyCode.NUM_9, null);
				}
			});
		} else {
			disableButton(numberButtons[0]);
			disableButton(numberButtons[1]);
			disableButton(numberButtons[2]);
			disableButton(numberButtons[3]);
			disableButton(numberButtons[4]);
			disableButton(numberButtons[5]);
			disableButton(numberButtons[6]);
			disableButton(numberButtons[7]);
			disableButton(numberButtons[8]);
			disableButton(numberButtons[9]);
		}

		if (connectedDevice.hasCapability("TVControl.Channel.Up")) {
			channelUpButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvControl.channelUp(null);
				}
			});
		} else {
			disableButton(channelUpButton);
		}

		if (connectedDevice.hasCapability("TVControl.Channel.Down")) {
			channelDownButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvControl.channelDown(null);
				}
			});
		} else {
			disableButton(channelDownButton);
		}

		// Only power off is offered; lastEvent is set before the command is sent.
		if (connectedDevice.hasCapability("PowerControl.Off")) {
			powerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lastEvent = new ActionEvent(true, 200,"PowerOFF");
					powerControl.powerOff(null);
				}
			});
		} else {
			disableButton(powerButton);
		}

		// The subscription keeps the checkbox in step with the TV's mute state, and it is stored
		// so releaseControls can end it.
		if (connectedDevice.hasCapability("VolumeControl.Mute.Subscribe")) {
			muteSubscription = volumeControl.subscribeMute(muteListener);
		}

		// These controls are only enabled or disabled here; their listeners are attached below in
		// every case, and a disabled view delivers no clicks.
		muteCheckBox.setEnabled(connectedDevice.hasCapability("VolumeControl.Mute.Set"));

		volumeUpButton.setEnabled(connectedDevice.hasCapability("VolumeControl.UpDown"));
		volumeDownButton.setEnabled(connectedDevice.hasCapability("VolumeControl.UpDown"));

		playButton.setEnabled(connectedDevice.hasCapability("MediaControl.Play"));
		rewindButton.setEnabled(connectedDevice.hasCapability("MediaControl.Rewind"));
		fastForwardButton.setEnabled(connectedDevice.hasCapability("MediaControl.FastForward"));
		inputButton.setEnabled(connectedDevice.hasCapability("ExternalInputControl.Picker.Launch"));

		inputButton.setOnClickListener(inputPickerListener);

		volumeUpButton.setOnClickListener(volumeClickListener);
		volumeDownButton.setOnClickListener(volumeClickListener);
		muteCheckBox.setOnClickListener(muteClickListener);
		playButton.setOnClickListener(playClickListener);
		rewindButton.setOnClickListener(rewindClickListener);
		fastForwardButton.setOnClickListener(fastForwardClickListener);

		// Gallery, apps and channels keep the enabled state set by the loop above.
		browseGalleryButton.setOnClickListener(galleryClickListener);

		allAppsButton.setOnClickListener(appsClickListener);

		allChannelsButton.setOnClickListener(channelsClickListener);

	}

	/**
	 * Builds a list from the discovered devices, adding a device once for each capability group it
	 * matches. A device that matches only the TV and volume groups appears twice, and one that
	 * matches none is left out.
	 */
	public List findCompatibleDevices() {
		List<ConnectableDevice> compatibleDevices = new ArrayList<>();


		for (ConnectableDevice device : DiscoveryManager.getInstance().getCompatibleDevices().values()) {
			if (device.hasAnyCapability(TVControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(VolumeControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(MediaControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(KeyControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability("KeyControl.KeyCode")) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(TextInputControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(ExternalInputControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(ToastControl.Capabilities)) {
				compatibleDevices.add(device);
			}

			if (device.hasAnyCapability(MouseControl.Capabilities)) {
				compatibleDevices.add(device);
			}
		}

		return compatibleDevices;
	}

	/**
	 * Receives the TV's text field state. It turns the TV's input type into an Android input type
	 * for the hidden field, then shows or hides the soft keyboard to follow the TV's focus.
	 */
	private TextInputControl.TextInputStatusListener textInputStatusListener = new TextInputControl.TextInputStatusListener() {

		@Override
		public void onSuccess(TextInputStatusInfo status) {
			boolean isFocused = status.isFocused();
			TextInputStatusInfo.TextInputType textInputType = status.getTextInputType();

			boolean isWordCompletionOn = status.isPredictionEnabled();
			boolean isWordCorrectionOn = status.isCorrectionEnabled();
			boolean autoCapitalize = status.isAutoCapitalization();
			boolean shouldHideSuggestions = status.isHiddenText();
			boolean isNewInputFocus = status.isFocusChanged();

			int inputType = 0;

			// DEFAULT leaves the field's current input type unchanged.
			if (textInputType != TextInputStatusInfo.TextInputType.DEFAULT) {
				if (textInputType == TextInputStatusInfo.TextInputType.NUMBER)	inputType = InputType.TYPE_CLASS_NUMBER;
				else if (textInputType == TextInputStatusInfo.TextInputType.PHONE_NUMBER)	inputType = InputType.TYPE_CLASS_PHONE;
				else {
					// Text types start from a class and a variation and gain flags from the TV's
					// settings. A URL with prediction and correction on becomes TYPE_CLASS_TEXT |
					// TYPE_TEXT_VARIATION_URI | TYPE_TEXT_FLAG_AUTO_COMPLETE |
					// TYPE_TEXT_FLAG_AUTO_CORRECT, plus NO_SUGGESTIONS while inputFocused is
					// false.
					if (textInputType == TextInputStatusInfo.TextInputType.URL)	inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
					else if (textInputType == TextInputStatusInfo.TextInputType.EMAIL)	inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
					else	inputType = InputType.TYPE_CLASS_TEXT;

					if (isWordCompletionOn)	inputType = inputType | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
					if (isWordCorrectionOn) inputType = inputType | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
					if (autoCapitalize) inputType = inputType | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
					if (shouldHideSuggestions) inputType = inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD;

					if (!inputFocused)
						inputType = inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				}

				// The type is set only when it changes; number and phone types carry no flags.
				if (editField.getInputType() != inputType)	editField.setInputType(inputType);
			}

			if (isFocused) {
				// A field that has just gained focus on the TV gets a cleared local field before
				// the keyboard shows; the clearing passes through the text watcher like any other
				// edit.
				if (isNewInputFocus)	clearInputField();

				editField.requestFocus();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(RA_L.this.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
			}
			else {
				// On lost focus, the keyboard is hidden and the field is reset to the sentinel.
				inputFocused = false;

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editField.getWindowToken(), 0);

				clearInputField();
			}
		}

		@Override
		public void onError(ServiceCommandError error) {

		}
	};

	/**
	 * Returns null when no device is bound or the device has no text input; the text watcher and
	 * the editor action check it on every event.
	 */
	public TextInputControl getTextInputControl () {
		return textInputControl;
	}

	/**
	 * Does one of two jobs depending on state. With a device held, it disconnects the device if
	 * connected and forgets it; with none held, it shows the device picker. Does nothing while the
	 * activity is finishing. Callers that want the picker after dropping a device call it once the
	 * reference is null.
	 */
	public void disconnectDevice () {
		if (this.isFinishing())
			return;

		if (connectedDevice != null) {
			if (connectedDevice.isConnected()) {
				connectedDevice.disconnect();
			}

			connectedDevice.removeListener(deviceListener);
			connectedDevice = null;
		}else {

			deviceDialog.show();
			List<ConnectableDevice> compatibleDevices = findCompatibleDevices();

		}
	}

	/**
	 * Runs when the device is ready: shows a centred toast offset 300 px vertically, binds the
	 * controls through setDevice, then closes the code dialog if it is still showing.
	 */
	void handleConnected(ConnectableDevice device) {
		Toast toast = Toast.makeText(getApplicationContext(), "Device Connected", Toast.LENGTH_SHORT);

		toast.setGravity(Gravity.CENTER, 0, 300);
		toast.show();

		setDevice(device);

		if (pairingCodeDialog.isShowing()) {
			pairingCodeDialog.dismiss();
		}
	}

	/**
	 * Updates the checkbox from the subscription; errors are only logged.
	 */
	private VolumeControl.MuteListener muteListener = new VolumeControl.MuteListener() {

		@Override
		public void onSuccess(Boolean mute) {
			// update button status
			muteCheckBox.setChecked(mute);
		}

		@Override
		public void onError(ServiceCommandError error) {
			Log.d("LG", "Error subscribing to mute: " + error);
		}
	};

	/**
	 * Toggles the TV's input picker using the button's selected state. A press while unselected
	 * marks the button selected and launches the picker, keeping the session on success. A press
	 * while selected closes the picker only if a session exists; otherwise the button stays
	 * selected and nothing is sent.
	 */
	private View.OnClickListener inputPickerListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (inputButton.isSelected()) {
				if (inputPickerSession != null) {
					inputButton.setSelected(false);
					externalInputControl.closeInputPicker(inputPickerSession, null);
				}
			} else {
				inputButton.setSelected(true);
				if (externalInputControl != null) {
					externalInputControl.launchInputPicker(new Launcher.AppLaunchListener() {
						@Override
						public void onError(ServiceCommandError error) {}

						@Override
						public void onSuccess(LaunchSession launchSession) {
							inputPickerSession = launchSession;
							lastEvent = new ActionEvent(true, 200,"InputPickerShowing");
						}
					});
				}
			}
		}
	};

	/**
	 * The checkbox has already toggled when onClick runs, so isChecked is the new state and is
	 * sent as the wanted mute value.
	 */
	private View.OnClickListener muteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			volumeControl.setMute(muteCheckBox.isChecked(), null);
			if (muteCheckBox.isChecked()) {
				lastEvent = new ActionEvent(true, 200,"MuteMedia");
			}
			else if (muteCheckBox.isChecked()) {}
			else {
				lastEvent = new ActionEvent(true, 200,"UnMuteMedia");
			}
		}
	};

	private View.OnClickListener volumeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both volume buttons share this listener; the view id picks the direction.
			switch (v.getId()) {
				case R.id.volume_UP:
					volumeControl.volumeUp(null);
					lastEvent = new ActionEvent(true, 200,"VolumeIncreased");
					break;
				case R.id.volume_DOWN:
					volumeControl.volumeDown(null);
					lastEvent = new ActionEvent(true, 200,"VolumeDecreased");
					break;
			}
		}
	};

	/**
	 * The play, rewind and fast-forward listeners call mediaControl directly; bindControls
	 * disables these buttons when the device lacks the matching capability.
	 */
	private View.OnClickListener playClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mediaControl.play(null);
		}
	};

	private View.OnClickListener rewindClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mediaControl.rewind(null);
		}
	};

	private View.OnClickListener fastForwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mediaControl.fastForward(null);
		}

	};

	private View.OnClickListener disconnectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				disconnectDevice();
		}
	};

	/**
	 * Counts the leading characters two strings share, up to the shorter length: "ab" and "abc"
	 * give 2, "x" and "y" give 0, and an empty string gives 0.
	 */
	int commonPrefixLength(String a, String b) {
		char[] first = a.toCharArray();
		char[] second = b.toCharArray();
		int length = Math.min(first.length, second.length);

		for (int i = 0; i < length; i++) {
			if (first[i] != second[i])
				return i;
		}
		return length;
	}

	private View.OnClickListener galleryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// check and request the storage/media permissions; the gallery opens once they are granted
			requestPermissions();

		}
	};

	/**
	 * Opens the app list without checking for a device; only releaseControls disables this button.
	 */
	private View.OnClickListener appsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent appsMovies = new Intent(RA_L.this, AppsList.class);
			startActivity(appsMovies);
		}
	};

	private View.OnClickListener channelsClickListener = new View.OnClickListener() {
        @Override
		public void onClick(View v) {
			Intent channelsL = new Intent(RA_L.this, ChannelList.class);
			startActivity(channelsL);
		}
	};

	/**
	 * Switches between the dialpad and the circle pad. A visible dialpad is hidden and the circle
	 * shown; otherwise the dialpad and both side layouts are shown, and the circle and trackpad
	 * hidden.
	 */
	private View.OnClickListener dialpadToggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (dialpadLayout.getVisibility() == View.VISIBLE) {
				dialpadLayout.setVisibility(View.INVISIBLE);
				circleLayout.setVisibility(View.VISIBLE);
				mouseLayout.setVisibility(View.INVISIBLE);
			} else {
				dialpadLayout.setVisibility(View.VISIBLE);
				circleLayout.setVisibility(View.INVISIBLE);
				mouseLayout.setVisibility(View.INVISIBLE);
				leftLayout.setVisibility(View.VISIBLE);
				rightLayout.setVisibility(View.VISIBLE);
			}

			if (mouseLayout.getVisibility() == View.VISIBLE) {
				dialpadLayout.setVisibility(View.INVISIBLE);
				leftLayout.setVisibility(View.VISIBLE);
				rightLayout.setVisibility(View.VISIBLE);
				mouseLayout.setVisibility(View.INVISIBLE);
				circleLayout.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Switches between the trackpad and the circle pad. Leaving the trackpad brings back the
	 * circle and both side layouts; entering it hides the dialpad, the circle and both side
	 * layouts.
	 */
	private View.OnClickListener mouseToggleListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mouseLayout.getVisibility() == View.VISIBLE) {
				dialpadLayout.setVisibility(View.INVISIBLE);
				leftLayout.setVisibility(View.VISIBLE);
				rightLayout.setVisibility(View.VISIBLE);
				mouseLayout.setVisibility(View.INVISIBLE);
				circleLayout.setVisibility(View.VISIBLE);
			} else {
				mouseLayout.setVisibility(View.VISIBLE);
				dialpadLayout.setVisibility(View.INVISIBLE);
				leftLayout.setVisibility(View.INVISIBLE);
				rightLayout.setVisibility(View.INVISIBLE);
				circleLayout.setVisibility(View.INVISIBLE);
			}
		}
	};
}
