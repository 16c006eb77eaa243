/*
 * Runs a phone-side TV remote screen: on-screen buttons, hardware volume keys and trackpad
 * gestures become key codes sent as down/up pairs through remoteInput, which is set to the bound
 * ClientListenerService. Connection progress is held in the integer connectionState, resolved by
 * getState and acted on by handleState, which swaps the home, status and remote fragments and
 * clears session data when the link drops. onResume registers a connectivity receiver and starts
 * and binds the service when pairing info is stored; onPause schedules deactivation, unbinds and
 * unregisters. Editing on the TV is mirrored into an overlay ImeInterceptView whose input calls
 * are forwarded to the same connection, and native and interstitial ads load in onCreate.
 */
package android.androidtvremote.tvremote.activities;

import remote.tv.app.R;
import remote.tv.app.device.RemoteDevice;
import remote.tv.app.fragments.HomeFragment;
import remote.tv.app.fragments.RemoteFragment;
import remote.tv.app.fragments.StatusFragment;
import remote.keys.KeyCode;
import remote.tv.app.pairing.PairingInfo;
import remote.tv.app.prefs.AppPrefs;

import android.Manifest;
import android.androidtvremote.tvremote.androidauth.ClientListenerService;
import android.androidtvremote.tvremote.androidauth.ClientStatus;
import android.androidtvremote.tvremote.androidauth.ImeInterceptView;
import android.androidtvremote.tvremote.androidauth.RemoteInputConnection;
import android.androidtvremote.tvremote.androidauth.RemoteStateListener;
import android.androidtvremote.tvremote.androidauth.SpeechOrbView;
import android.androidtvremote.tvremote.androidauth.TrackpadView;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;

import java.util.Map;

public class RemoteActivity_Android extends AppCompatActivity implements HomeFragment.Listener, RemoteFragment.Listener, RemoteStateListener
{
    /**
     * Incremented on each power-button tap; being static, it is shared by every instance of this
     * activity in the process.
     */
    public static int pressCount;
    public Button volumeUpButton,volumeDownButton,nextButton,previousButton,
            playButton, rewindButton, forwardButton,
            powerOffButton,homeButton, inputButton, tvButton,appsButton,
            okButton,okUpButton,okLeftButton,okRightButton,backButton,okDownButton,
            channelUpButton,channelDownButton,keyboardButton;
    Button dialpadButton, mouseButton;

    /**
     * Indexed by digit: onCreate wires numberButtons[i] to send KeyCode.Num<i>, so slot 7 sends
     * Num7.
     */
    public Button[] numberButtons = new Button[10];
    public CheckBox muteCheckBox;
    SpeechOrbView micOrb;
    TrackpadView trackpadView;
    ExtractedText extractedText;
    EditorInfo editorInfo;
    /**
     * Flipped by playClickListener on every tap. It starts false, so the first tap sends Pause and
     * sets it true, and the second sends Play and sets it false.
     */
    boolean playing = false;
    LinearLayout dialpadLayout;
    RelativeLayout circleLayout,mouseLayout,mainLayout1,rightLayout,leftLayout;
    Intent serviceIntent = null;
    /**
     * Null until onServiceConnected and reset to null by onServiceDisconnected; every use in this
     * class checks it first. Unbinding alone does not clear it.
     */
    ClientListenerService clientService = null;
    // 1 connected, 2 connecting, 3 disconnected, 4 no connection,
    // 5 waiting for the service, 6 bound to the service, 7 not bound
    int connectionState = 7;
    /**
     * Keeps bindService and unbindService paired: startClientService binds only while this is
     * false, and onPause unbinds only while it is true.
     */
    boolean serviceBound = false;
    /**
     * Set true by onConnected and false on connection loss, disconnect, failure and handleState
     * states 3, 4 and 7. It gates hardware volume forwarding and the setActive calls made by the
     * handler.
     */
    boolean deviceConnected = false;
    /**
     * True between onResume and onPause. Service callbacks check it before swapping fragments or
     * posting state updates, so no fragment transaction is started while the activity is in the
     * background.
     */
    boolean resumed = false;
    RemoteFragment remoteFragment = null;
    StatusFragment statusFragment = null;
    /**
     * Kept in step by showFragment so the show methods can skip replacing a fragment with another
     * of the same type.
     */
    Fragment currentFragment;
    private HomeFragment homeFragment = null;
    RelativeLayout fragmentContainer;
    private ImeInterceptView imeView;
    TextView hintView;
    /**
     * Length of the editor text at the last afterTextChanged call. Only zero versus non-zero
     * matters: it decides which way the hint animates.
     */
    int hintLength;
    com.google.android.gms.ads.AdRequest request40, request30, request15, request5, requestNoFloor ;
    InterstitialAd interstitial40, interstitial30, interstitial15, interstitial5, interstitialNoFloor;
    /**
     * Last value passed to handleState by updateState. getState only returns values from 1 to 7,
     * so the starting 0 makes the first updateState call always act.
     */
    int lastState = 0;

    private View imeContainer;
    /**
     * Set to this in enterRemoteMode and cleared in onDestroy. setImeVisible(true) reads editor
     * state from it without a null check, so it must be set before the keyboard overlay is shown.
     */
    RemoteStateListener stateListener = null;

    /**
     * Inflates the layout, starts the ad loads and wires every control. Connecting is left to
     * onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_tv_android);

        loadNativeAd();
        loadInterstitials();

        // After a recreation the fragment manager may already hold a restored fragment in
        // R.id.content; otherwise this is null. The showHomeFragment call below then replaces it
        // unless it is already a HomeFragment.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        fragmentContainer = findViewById(R.id.fragmentandroid);
        micOrb = findViewById(R.id.mic_btn_android);
        micOrb.setOnClickListener(micClickListener);
        trackpadView = findViewById(R.id.trackpad_android);
        trackpadView.setListener(trackpadListener);
        Handler handler = new Handler(Looper.getMainLooper());
        showHomeFragment();
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        dialpadButton = findViewById(R.id.btn_dialpad2_android);
        mouseButton = findViewById(R.id.btn_mouse_android);
        mouseButton.setOnClickListener(mouseToggleListener);
        dialpadButton.setOnClickListener(dialpadToggleListener);
        circleLayout = findViewById(R.id.ll_circle_android);
        mainLayout1 = findViewById(R.id.llmain1_android);
        RelativeLayout bar2Layout = findViewById(R.id.ll_bar2_android);
        mouseLayout = findViewById(R.id.ll_mouse_android);
        dialpadLayout = findViewById(R.id.ll_dialpad_android);
        rightLayout = findViewById(R.id.ll_right_android);
        leftLayout = findViewById(R.id.ll_left_android);
        powerOffButton=findViewById(R.id.powerOff_android);
        tvButton=findViewById(R.id.tv_android);
        appsButton=findViewById(R.id.apps_android);
        channelUpButton=findViewById(R.id.channel_up_android);
        channelDownButton=findViewById(R.id.channel_down_android);
        okButton=findViewById(R.id.ok_android);
        okUpButton=findViewById(R.id.ok_up_android);
        okLeftButton=findViewById(R.id.Ok_left_android);
        okRightButton=findViewById(R.id.ok_right_android);
        backButton=findViewById(R.id.back_button_android);
        okDownButton=findViewById(R.id.ok_down_android);
        homeButton = findViewById(R.id.buttonHome_android);
        inputButton = findViewById(R.id.buttonInput_android);
        volumeUpButton=findViewById(R.id.volume_up_android);
        volumeDownButton=findViewById(R.id.volume_down_android);
        playButton = findViewById(R.id.play_button_android);
        previousButton=findViewById(R.id.previous_android);
        nextButton = findViewById(R.id.next_android);
        rewindButton = findViewById(R.id.freverse_android);
        forwardButton = findViewById(R.id.fforward_android);
        keyboardButton = findViewById(R.id.keyboard_android);
        numberButtons[0]=(Button)findViewById(R.id.button0_android);
        numberButtons[1]=(Button)findViewById(R.id.button1_android);
        numberButtons[2]=(Button)findViewById(R.id.button2_android);
        numberButtons[3]=(Button)findViewById(R.id.button3_android);
        numberButtons[4]=(Button)findViewById(R.id.button4_android);
        numberButtons[5]=(Button)findViewById(R.id.button5_android);
        numberButtons[6]=(Button)findViewById(R.id.button6_android);
        numberButtons[7]=(Button)findViewById(R.id.button7_android);
        numberButtons[8]=(Button)findViewById(R.id.button8_android);
        numberButtons[9]=(Button)findViewById(R.id.button9_android);
        muteCheckBox = findViewById(R.id.mute);

        inputButton.setOnClickListener(menuClickListener);
        // The volume buttons use a touch listener instead of a click listener, so the key is sent
        // when the finger goes down rather than when it lifts.
        volumeUpButton.setOnTouchListener(volumeTouchListener);
        volumeDownButton.setOnTouchListener(volumeTouchListener);
        muteCheckBox.setOnClickListener(muteClickListener);
        playButton.setOnClickListener(playClickListener);
        nextButton.setOnClickListener(nextClickListener);
        previousButton.setOnClickListener(prevClickListener);
        rewindButton.setOnClickListener(rewindClickListener);
        forwardButton.setOnClickListener(forwardClickListener);
        keyboardButton.setOnClickListener(keyboardClickListener);
        // Each d-pad, number and function button below sends one down/up pair through sendKey.
        // While no connection is bound the tap is dropped silently.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Enter.getCode());
            }
        });
        okUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Up.getCode());
            }
        });
        okLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Left.getCode());
            }
        });
        okRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Right.getCode());
            }
        });
        okDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Down.getCode());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button on screen sends the Exit code to the TV, not a local back
                // action.
                sendKey(KeyCode.Exit.getCode());
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Home.getCode());
            }
        });

        numberButtons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num0.getCode());
            }
        });
        numberButtons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num1.getCode());
            }
        });
        numberButtons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num2.getCode());
            }
        });
        numberButtons[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num3.getCode());
            }
        });
        numberButtons[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num4.getCode());
            }
        });
        numberButtons[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num5.getCode());
            }
        });
        numberButtons[6].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num6.getCode());
            }
        });
        numberButtons[7].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num7.getCode());
            }
        });
        numberButtons[8].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num8.getCode());
            }
        });
        numberButtons[9].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Num9.getCode());
            }
        });

        channelUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.ChannelUp.getCode());
            }
        });
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.ChannelDown.getCode());
            }
        });
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Tv.getCode());
            }
        });
        appsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyCode.Allapps.getCode());
            }
        });

        // Sends TvPower on every tap and counts the taps in the static pressCount.
        powerOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int remainder = pressCount % 2;

                sendKey(KeyCode.TvPower.getCode());
                 pressCount++;

            }
        });
    }

    /**
     * Hides the keyboard overlay and drops the state listener so nothing reads editor state
     * through this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        hideIme();
        stateListener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Hardware volume keys are always consumed by returning true, so the phone's own volume
        // does not change even while disconnected. Key auto-repeat calls this again, and each
        // repeat is forwarded as another down; onKeyUp sends the matching up.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            if (clientService != null && deviceConnected)
                clientService.dispatchKey(keyCode, KeyEvent.ACTION_DOWN);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            if (clientService != null && deviceConnected)
                clientService.dispatchKey(keyCode, KeyEvent.ACTION_UP);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Cleared first so that service callbacks arriving during the teardown below no longer
        // swap fragments.
        resumed = false;
        // isImeActive reports whether voice input is running, so an active voice session is
        // stopped when the screen leaves the foreground.
        if (isImeActive())
            remoteInput.stopVoiceInput();
        if (clientService != null)
        {
            // Posts MSG_STOP_SERVICE for one second later. Unbinding below does not null
            // clientService, so the delayed message can still reach the service and call
            // setActive(false) if the device is still connected.
            scheduleServiceStop();

            if (serviceBound)
            {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        }
        // Unless the keepServiceAlive preference is set, the started service is stopped too, not
        // just unbound.
        if (!AppPrefs.keepServiceAlive && serviceIntent != null)
            stopService(serviceIntent);
        // Pairs with the registerReceiver call in onResume; each pause and resume cycle registers
        // and unregisters the receiver once.
        unregisterReceiver(connectivityReceiver);
        trackpadView.reset();
        hideIme();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        // When the service reference survived the pause, this posts MSG_UPDATE_STATE right away.
        // That message also cancels the pending stop message from onPause.
        if (clientService != null)
            sendStateUpdate();

        // Without stored pairing info the service is not started. handleState then runs only if no
        // fragment has been shown yet.
        if (!tryConnectService() && currentFragment == null)
            handleState(getState());

    }

    /**
     * Starts and binds the service only when pairing info is stored, and returns true in that
     * case. Callers treat false as the cue to fall back to handleState.
     */
    public boolean tryConnectService()
    {
        if (AppPrefs.getPairingInfo(this) != null)
        {

            startClientService();
            return true;
        }
        return false;
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            sendKey(KeyCode.Menu.getCode());
        }
    };

    private View.OnClickListener muteClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (muteCheckBox.isChecked() || !muteCheckBox.isChecked())
                sendKey(KeyCode.Mute.getCode());
        }
    };

    private View.OnClickListener playClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Sends the key for the current flag and then flips it, so successive taps alternate
            // between Pause and Play.
            if (playing)
            {
                sendKey(KeyCode.Play.getCode());
                playing = false;
            }
            else
            {
                sendKey(KeyCode.Pause.getCode());
                playing = true;
            }
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            sendKey(KeyCode.Next.getCode());
        }
    };

    private View.OnClickListener prevClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            sendKey(KeyCode.Prev.getCode());
        }
    };

    private View.OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendKey(KeyCode.Rewind.getCode());
        }
    };

    private View.OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendKey(KeyCode.Forward.getCode());
        }
    };

    private View.OnClickListener dialpadToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches between the number pad and the circular d-pad. Showing the pad also
            // restores the main panel and both side columns, and the mouse layout is hidden in
            // both branches.
            if (dialpadLayout.getVisibility() == View.VISIBLE) {
                dialpadLayout.setVisibility(View.GONE);
                circleLayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.GONE);
            } else {
                mainLayout1.setVisibility(View.VISIBLE);
                dialpadLayout.setVisibility(View.VISIBLE);
                circleLayout.setVisibility(View.GONE);
                mouseLayout.setVisibility(View.GONE);
                leftLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
            }
            if (mouseLayout.getVisibility() == View.VISIBLE) {
                mainLayout1.setVisibility(View.VISIBLE);
                dialpadLayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.GONE);
            }
        }
    };

    private View.OnClickListener mouseToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Switches the trackpad layout on or off. Turning it on hides the main panel and the
            // number pad; turning it off restores the main panel with the d-pad.
            if (mouseLayout.getVisibility() == View.VISIBLE) {
                dialpadLayout.setVisibility(View.GONE);
                mainLayout1.setVisibility(View.VISIBLE);
                circleLayout.setVisibility(View.VISIBLE);
                mouseLayout.setVisibility(View.GONE);
            } else {
                mouseLayout.setVisibility(View.VISIBLE);
                dialpadLayout.setVisibility(View.GONE);
                mainLayout1.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sends a key once per tap, on the down event only. Returning false lets
     * the button keep its normal press handling.
     */
    private View.OnTouchListener volumeTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN)
                return false;
            // Both volume buttons share this listener, so the view id selects the key. Any other
            // view sends nothing.
            int id = view.getId();
            if (id == R.id.volume_down_android)
                sendKey(KeyCode.VolumeDown.getCode());
            else if (id == R.id.volume_up_android)
                sendKey(KeyCode.VolumeUp.getCode());
            else
                return false;
            return false;
        }
    };

    private View.OnClickListener micClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onMicClick();
        }
    };

    private View.OnClickListener keyboardClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            toggleIme();
        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The cast to LocalBinder only works when the service runs in this process and returns
            // that binder type.
            ClientListenerService.LocalBinder binder = (ClientListenerService.LocalBinder)service;
            clientService = binder.getService();
            // Registers serviceListener so that connection, voice and input events from the device
            // reach this activity.
            clientService.addListener(serviceListener);
            serviceBound = true;
            // State 6 makes getState ask the service for the real connection state instead of
            // returning the stored value.
            connectionState = 6;
            // From here sendKey and the keyboard overlay talk to the service, even before a device
            // reports connected.
            setRemoteInput(clientService);
            updateState();
            // A device that became ready while paused shows its remote once bound again on resume.
            if (resumed && getState() == 1)
                showRemoteFragment();
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Runs when the system drops the binding and also from
            // serviceListener.onServiceStopped. updateState then sees state 7, and handleState
            // resets the client session.
            clientService = null;
            serviceBound = false;
            connectionState = 7;
            setRemoteInput((RemoteInputConnection)null);
            updateState();
        }
    };

    private void scheduleServiceStop()
    {
        // Clearing every pending message first means only one of MSG_STOP_SERVICE and
        // MSG_UPDATE_STATE is ever queued: whichever was scheduled last wins.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_STOP_SERVICE, 1000);
    }

    private void updateState()
    {
        int state = getState();
        // Calls handleState only on a change. For example, two onStatusChanged events while
        // connected both give 1, and the second one does nothing.
        if (lastState != state)
        {
            lastState = state;
            handleState(state);
        }
    }

    public void startClientService()
    {
        serviceIntent = new Intent(this, ClientListenerService.class);
        // The service is started as well as bound, so it can outlive the binding when onPause
        // unbinds.
        startService(serviceIntent);
        // Binds only once per binding; a repeated call while bound just restarts the service and
        // re-checks the state.
        if (!serviceBound)
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // State 5 means waiting for the binding. If the service is already connected, state 6 is
        // left in place.
        if (clientService == null)
            connectionState = 5;
        updateState();
    }

    private void setImeVisible(boolean visible)
    {
        // The flag is set before any view work, so toggleIme flips correctly even when there is no
        // overlay to hide.
        keyboardShown = visible;
        if (keyboardShown)
        {
            imeView = ensureImeView();
            // Text and editor info come through stateListener, which onStartInput fills before
            // calling enableIme. A saved ExtractedText restores both the text and the selection.
            ExtractedText commitedText = stateListener.getExtractedText();
            EditorInfo commitedInfo = stateListener.getEditorInfo();
            imeView.setEditorInfo(commitedInfo);
            if (commitedText != null)
            {
                imeView.setText(commitedText.text);
                imeView.setSelection(commitedText.selectionStart, commitedText.selectionEnd);
            }
            imeView.show();
            // A non-empty hint keeps its layout space but starts undrawn (INVISIBLE); with no
            // hint, the hint view is removed from the layout (GONE).
            if (commitedInfo != null)
            {
                hintView.setText(commitedInfo.hintText);
                if (!TextUtils.isEmpty(commitedInfo.hintText))
                    hintView.setVisibility(View.INVISIBLE);
                else
                    hintView.setVisibility(View.GONE);
            }
            else
            {
                hintView.setText("");
                hintView.setVisibility(View.GONE);
            }
        }
        else if (imeView != null)
        {
            // On hide, the local text and selection are copied back into extractedText, so the
            // next show restores what the user had typed.
            imeView.hide();
            imeView.setEditorInfo(null);
            ExtractedText eText = new ExtractedText();
            eText.text = imeView.getText();
            eText.selectionStart = imeView.getSelectionStart();
            eText.selectionEnd = imeView.getSelectionEnd();
            setExtractedText(eText);
            // The container is captured in a final local because imeView is nulled below. A fast
            // reshow makes ensureImeView inflate a new container into the field, and the delayed
            // runnable must still remove the old one.
            final View container = imeContainer;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ViewGroup parent = (ViewGroup)container.getParent();
                    parent.removeView(container);
                }
            }, 5);
            // Alpha 0 hides the old overlay at once, during the few milliseconds before the
            // delayed removal runs.
            imeContainer.setAlpha(0);
            imeView = null;
        }
    }

    public void hideIme()
    {
        setImeVisible(false);
    }

    /**
     * Flips between showing and hiding the overlay based on keyboardShown.
     */
    public void toggleIme()
    {
        setImeVisible(!keyboardShown);
    }

    /**
     * Inflates the overlay lazily: only when no view exists, which is after every hide since
     * setImeVisible nulls imeView. The container goes into R.id.content_parent, and tapping it
     * outside the editor hides the overlay.
     */
    private ImeInterceptView ensureImeView()
    {
        if (imeView == null)
        {
            ViewGroup parent = (ViewGroup)getWindow().getDecorView().findViewById(R.id.content_parent);
            imeContainer = LayoutInflater.from(RemoteActivity_Android.this).inflate(R.layout.ime_intercept_android, parent, false);
            imeContainer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    hideIme();
                }
            });
            imeView = (ImeInterceptView)imeContainer.findViewById(R.id.ime_intercept);
            imeView.setInterceptor(imeInterceptor);
            final int hintOffset = getResources().getDimensionPixelSize(R.dimen.ime_editor_hint_text_size);
            final int textOffset = getResources().getDimensionPixelSize(R.dimen.ime_editor_text_size);
            final int hintTranslationY = textOffset + getResources().getDimensionPixelSize(R.dimen.ime_editor_text_vertical_margin);
            // hintScale is the text size divided by the hint size. For example, with 32 px text
            // and a 16 px hint the scale is 2, so the hint starts drawn at text size, shifted down
            // by the text size plus margin, like a placeholder on the input line.
            final float hintScale = (float)textOffset / (float)hintOffset;
            final int hintColorUnfocused = getResources().getColor(R.color.ime_editor_hint_text_color_unfocused);
            final int hintColor = getResources().getColor(R.color.ime_editor_hint_text_color);
            final Interpolator interpolator = createInterpolator();
            hintView = (TextView)imeContainer.findViewById(R.id.hint);
            hintView.setPivotX(0);
            hintView.setPivotY(0);
            hintView.setAlpha(0.5f);
            hintView.setScaleX(hintScale);
            hintView.setScaleY(hintScale);
            hintView.setTranslationY(hintTranslationY);
            hintLength = 0;
            imeView.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    // nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // nothing
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    ViewPropertyAnimator animation = null;
                    // Only changes across zero length animate. Clearing the field moves the hint
                    // back into placeholder position, scale and half alpha. Going from "a" to "ab"
                    // leaves hintLength non-zero and animates nothing.
                    if (s.length() == 0 && hintLength != 0)
                    {
                        hintView.clearAnimation();
                        animation = hintView.animate()
                            .translationY(hintTranslationY)
                            .scaleX(hintScale)
                            .scaleY(hintScale)
                            .alpha(0.5f)
                            .setDuration(5);
                        // createInterpolator returns null, so the animations keep the animator's
                        // default interpolator.
                        if (interpolator != null)
                            animation.setInterpolator(interpolator);
                        animateHintColor(animation, hintView, hintColorUnfocused);
                    }
                    else if (s.length() != 0 && hintLength == 0)
                    {
                        // The first character typed moves the hint to its own position at scale 1
                        // and full alpha, as a label above the text.
                        hintView.clearAnimation();
                        animation = hintView.animate()
                            .translationY(0)
                            .scaleX(1)
                            .scaleY(1)
                            .alpha(1.0f)
                            .setDuration(5);
                        if (interpolator != null)
                            animation.setInterpolator(interpolator);
                        animateHintColor(animation, hintView, hintColor);
                    }
                    hintLength = s.length();
                }
            });
            parent.addView(imeContainer);
        }
        return imeView;
    }

    /**
     * Returns null; callers check for null before setting an interpolator.
     */
    @TargetApi(21)
    private Interpolator createInterpolator()
    {
        return null;
    }

    /**
     * On API 19 and above, the hint colour is blended channel by channel as the position animation
     * advances. Older versions set the target colour at once.
     */
    @TargetApi(19)
    private void animateHintColor(ViewPropertyAnimator animation, final TextView hintView, final int color)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Splits the packed ARGB int into 8-bit red, green and blue. The alpha of both colours
            // is dropped, and the blend below is always opaque.
            final int targetRed = (color & 0xff0000) >> 16;
            final int targetGreen = (color & 0x00ff00) >> 8;
            final int targetBlue = color & 0x0000ff;
            final int startRed = (hintView.getCurrentTextColor() & 0xff0000) >> 16;
            final int startGreen = (hintView.getCurrentTextColor() & 0xff00) >> 8;
            final int startBlue = hintView.getCurrentTextColor() & 0x0000ff;
            animation.setUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    final float t = animation.getAnimatedFraction();
                    // Linear blend per channel at animated fraction t. For example, red going from
                    // 128 to 255 at t = 0.5 gives 255*0.5 + 128*0.5 = 191.5, truncated to 191.
                    final int r = ((int)(targetRed * t + startRed * (1 - t)) & 0xff) << 16;
                    final int g =  ((int)(targetGreen * t + startGreen * (1 - t)) & 0xff) << 8;
                    final int b = (int)(targetBlue * t + startBlue * (1 - t)) & 0xff;
                    // -16777216 is 0xFF000000, the full alpha byte, so adding the three shifted
                    // channels gives an opaque colour.
                    final int colorCurrent = -16777216 + r + g + b;
                    // Writes to the activity's hintView field, not the parameter. Both refer to
                    // the same view when the method is called from ensureImeView.
                    RemoteActivity_Android.this.hintView.setTextColor(colorCurrent);
                }
            });
        }
        else
            hintView.setTextColor(color);
    }

    public void stopVoice()
    {
        if (remoteInput != null)
            remoteInput.stopVoiceInput();
    }

    /**
     * Does nothing while no connection is bound. Otherwise it stops voice input if it is running,
     * or starts it after a microphone permission check.
     */
    public void onMicClick()
    {
        if (remoteInput == null)
            return;
        if (remoteInput.isVoiceActive())
            stopVoice();
        else
            startVoiceOrPermission();
    }

    public void startListening()
    {
        micOrb.showListening();
    }

    public void stopListening()
    {
        micOrb.showIdle();
    }

    public void setSoundLevel(int level)
    {
        micOrb.setSoundLevel(level);
    }

    public void setExtractedText(ExtractedText text)
    {
        extractedText = text;
    }

    public void setRemoteInput(RemoteInputConnection input)
    {
        remoteInput = input;
    }

    boolean keyboardShown = false;

    RemoteInputConnection remoteInput = null;

    /**
     * Completions from the TV are only shown while the overlay exists; otherwise they are dropped.
     */
    public void showCompletions(CompletionInfo [] completions)
    {
        if (imeView != null)
            imeView.setCompletions(completions);
    }

    private boolean hasRecordPermission()
    {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without RECORD_AUDIO the permission is requested, and voice starts later from
     * onRequestPermissionsResult once it is granted.
     */
    private void startVoiceOrPermission()
    {
        if (!hasRecordPermission())
            requestRecordPermission();
        else
            remoteInput.startVoiceInput();
    }

    /**
     * Request code 1 matches requestRecordPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A granted RECORD_AUDIO goes back through startVoiceOrPermission, which re-checks
                // the grant and starts voice input. A denial of it, or of any other listed
                // permission, shows the explanation dialog.
                for (int i=0; i<permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_DENIED)
                        showPermissionDialog();
                    else if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED )
                        startVoiceOrPermission();

                    else if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                        showPermissionDialog();

                }
        }
    }

    /**
     * The positive button asks for the permission again, and the negative button just dismisses
     * the dialog.
     */
    public void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyleAndroid);
        builder.setTitle("Permisson is Required");
        builder.setMessage(getString(R.string.permission_mic_hint_text_android))
                .setPositiveButton("Open Permission", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        requestRecordPermission();
                    }
                })
                .setNegativeButton("Don't use Voice Search", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * requestPermissions is the API 23 Activity method, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRecordPermission()
    {
        requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 1);

    }


    /**
     * May show an interstitial before the activity handles back as usual.
     */
    @Override
    public void onBackPressed(){
        dismissInterstitials();
        super.onBackPressed();
    }

    // Shows the first loaded interstitial, highest floor first
    private void dismissInterstitials() {
        // The shown ad stays referenced while the other four are nulled, so this check fails
        // afterwards. Each activity instance shows at most one interstitial.
        if(interstitial40 != null && interstitial30 != null && interstitial15 != null
                && interstitial5 != null && interstitialNoFloor != null ) {
            if (interstitial40.isLoaded()) {
                interstitial40.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
                return;
            }
            // Each branch returns, so a lower tier is reached only when every higher tier was not
            // loaded.
            if (interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial30.show();
                interstitial40 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
                return;
            }
            if (interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial15.show();
                interstitial30 = null;
                interstitial40 = null;
                interstitial5 = null;
                interstitialNoFloor = null;
                return;
            }
            if (interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitial5.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial40 = null;
                interstitialNoFloor = null;
                return;
            }
            if (interstitialNoFloor.isLoaded() && !interstitial5.isLoaded() && !interstitial15.isLoaded() && !interstitial30.isLoaded() && !interstitial40.isLoaded()) {
                interstitialNoFloor.show();
                interstitial30 = null;
                interstitial15 = null;
                interstitial5 = null;
                interstitial40 = null;
                return;
            }
        }
    }

    /**
     * Loads five interstitials at once, each with its own ad unit id from string resources and a
     * plain request. dismissInterstitials later picks among whichever have loaded.
     */
    private void loadInterstitials(){
        interstitial40 =  new InterstitialAd(this);
        interstitial40.setAdUnitId(getString(R.string.android_interstitial_ad_40));
        request40 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial40.loadAd(request40);

        interstitial30 =  new InterstitialAd(this);
        interstitial30.setAdUnitId(getString(R.string.android_interstitial_ad_30));
        request30 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial30.loadAd(request30);

        interstitial15 =  new InterstitialAd(this);
        interstitial15.setAdUnitId(getString(R.string.android_interstitial_ad_15));
        request15 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial15.loadAd(request15);

        interstitial5 =  new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.android_interstitial_ad_5));
        request5 = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitial5.loadAd(request5);

        interstitialNoFloor = new InterstitialAd(this);
        interstitialNoFloor.setAdUnitId(getString(R.string.android_interstitial_ad_nofloor));
        requestNoFloor = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialNoFloor.loadAd(requestNoFloor);
    }

    /**
     * First tier of the native ad chain. A load failure here moves on to loadNativeAd5, and that
     * one falls back to loadNativeAdNoFloor.
     */
    private void loadNativeAd(){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.android_adv_ad_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded (UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_android);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_android, null);

                populateAdView(unifiedNativeAd, adView);

                // Clears the placeholder first so it holds only one ad view.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // The failure callback is the only step that moves to the next tier; a successful load
        // stops the chain.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAd5();
            }
        };

        builder.withAdListener(adListener);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        builder.build().loadAd(adRequest);

    }

    /**
     * Second tier: same layout and options as loadNativeAd but with the android_adv_ad_5 unit. On
     * failure it moves on to the no-floor tier.
     */
    public void loadNativeAd5(){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.android_adv_ad_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded (UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_android);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_android, null);

                populateAdView(unifiedNativeAd, adView);

                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeAdNoFloor();
            }
        };

        builder.withAdListener(adListener);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        builder.build().loadAd(adRequest);

    }

    /**
     * Last tier of the native ad chain, using the no-floor unit.
     */
    public void loadNativeAdNoFloor(){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.android_adv_ad_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded (UnifiedNativeAd unifiedNativeAd) {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_android);

                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_android, null);

                    populateAdView(unifiedNativeAd, adView);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).build();

        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions).c(2).a(true).build();

        builder.withNativeAdOptions(adOptions);

        // Failing here ends the chain, and the placeholder keeps whatever it held before.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };

        builder.withAdListener(adListener);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        builder.build().loadAd(adRequest);
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Fills the inflated ad layout from the loaded ad and then hands the ad to the view.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        // Asset views are registered with the ad view before any text is set, so the later
        // setNativeAd call covers all of them.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call to action is made INVISIBLE rather than GONE, so the layout keeps
        // its shape.
        if(nativeAd.getBody() == null){
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if(nativeAd.getCallToAction() == null){
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of the media view and the icon view is shown.
        if(nativeAd.g() != null){
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }

        // Called after every asset is filled and each view's visibility is set.
        adView.setNativeAd(nativeAd);
        com.google.android.gms.ads.VideoController vc = nativeAd.getVideoController();

        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks(){
                @Override
                public void a(){
                    super.a();
                }
            });
        }
    }

    /**
     * Saves the chosen device's pairing info before starting the service, so later calls to
     * tryConnectService also find it.
     */
    @Override
    public void onDeviceSelected(PairingInfo info)
    {
        AppPrefs.setPairingInfo(this, info);
        startClientService();
        // Writes the value 2 under android_rate_us_id in the separate android_rate_us preferences
        // file; apply commits it asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("android_rate_us", 0).edit();
        editor.putInt("android_rate_us_id", 2);
        editor.apply();
    }

    @Override
    public void onTextInput(String text)
    {
        if (clientService != null)
            clientService.sendText(text);
        // remoteFragment is used without a null check, so this needs the remote fragment to have
        // been created by showRemoteFragment.
        remoteFragment.clearText();
        updateState();
    }

    public void enableIme()
    {
        setImeVisible(true);
    }

    @Override
    public void onHomeOpened()
    {
    }

    @Override
    public void onConnectRequest()
    {
        startClientService();
    }

    /**
     * getEditorInfo and getExtractedText serve RemoteStateListener with the values stored by
     * onStartInput and setImeVisible.
     */
    @Override
    public EditorInfo getEditorInfo()
    {
        return editorInfo;
    }

    @Override
    public ExtractedText getExtractedText()
    {
        return extractedText;
    }

    /**
     * Disconnects, clears the typed text, returns to the home fragment and resets the panels to
     * the d-pad layout. Like onTextInput, it needs remoteFragment to exist.
     */
    @Override
    public void onExitRemote()
    {
        if (clientService != null)
            clientService.disconnect();
        remoteFragment.clearText();
        showHomeFragment();
        dialpadLayout.setVisibility(View.GONE);
        mainLayout1.setVisibility(View.VISIBLE);
        circleLayout.setVisibility(View.VISIBLE);
        mouseLayout.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardClosed()
    {
    }

    /**
     * With hide true, the status fragment is shown again even if it is already current; otherwise
     * a current status fragment only gets the new state.
     */
    private void showStatus(boolean hide)
    {
        if (!(currentFragment instanceof StatusFragment) || hide)
        {
            if (statusFragment == null)
                statusFragment = new StatusFragment();
            // Showing the status screen also schedules the service to be deactivated one second
            // later.
            scheduleServiceStop();
            showFragment(statusFragment);
        }
        else
            refreshStatusFragment();
    }

    /**
     * Pushes the state only when the activity is resumed and the status fragment is current,
     * attached and has a view, so a view being torn down is never touched.
     */
    private void refreshStatusFragment()
    {
        if (resumed && isFragmentReady(statusFragment) && currentFragment instanceof StatusFragment)
            statusFragment.setState(getState());
    }

    private boolean isFragmentReady(Fragment fragment)
    {
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.getView() != null;
    }

    public boolean isImeActive()
    {
        if (remoteInput != null)
            return remoteInput.isVoiceActive();
        else
            return false;
    }

    private void showFragment(Fragment fragment)
    {
        // The container must be visible again because enterRemoteMode hides it.
        fragmentContainer.setVisibility(View.VISIBLE);
        currentFragment = fragment;
        androidx.fragment.app.FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.content, fragment);
        // commit runs the replacement asynchronously. currentFragment is updated before the
        // transaction executes.
        trans.commit();
    }

    /**
     * showHomeFragment and showRemoteFragment reuse one cached instance each and skip the
     * transaction when that type is already current.
     */
    private void showHomeFragment()
    {
        if (!(currentFragment instanceof HomeFragment))
        {
            if (homeFragment == null)
                homeFragment = new HomeFragment();
            showFragment(homeFragment);
        }
    }

    private void showRemoteFragment()
    {
        if (!(currentFragment instanceof RemoteFragment))
        {
            if (remoteFragment == null)
                remoteFragment = new RemoteFragment();
            showFragment(remoteFragment);
        }
    }

    /**
     * Maps the stored state to the public codes 1 to 7. State 6 is resolved through the service;
     * for example, a CONNECTING service yields 2, while 5 or 7 are returned as stored.
     */
    public int getState()
    {
        switch (connectionState)
        {
            case 6:
                // bound to the service: ask it for the connection state
                if (clientService == null)
                {
                    // A bound state without a service is downgraded to 7 and stored, so later
                    // calls skip the service query.
                    connectionState = 7;
                    return connectionState;
                }
                switch (clientService.getConnectionState())
                {
                    case CONNECTED:
                        return 1;
                    case CONNECTING:
                        return 2;
                    case DISCONNECTED:
                        return 3;
                    case NO_CONNECTION:
                        return 4;
                    // Any service state not listed above maps to 7.
                    default:
                        return 7;
                }
            default:
                return connectionState;
        }
    }

    /**
     * A down event followed at once by an up event makes one tap. Nothing is sent while no
     * connection is set.
     */
    private void sendKey(int keyCode)
    {
        if (remoteInput != null)
        {
            remoteInput.dispatchKey(keyCode, KeyEvent.ACTION_DOWN);
            remoteInput.dispatchKey(keyCode, KeyEvent.ACTION_UP);
        }
    }

    /**
     * Drops the cached editor state so a later keyboard show starts empty, and asks a bound
     * service to reset its session.
     */
    public void resetClient()
    {
        extractedText = null;
        editorInfo = null;
        if (clientService != null)
            clientService.resetSession();
    }

    public void clearPrefs()
    {
        AppPrefs.setPairingInfo(getApplicationContext(), null);
    }

    /**
     * Posts MSG_UPDATE_STATE with no delay and cancels any pending stop. For example, a pause at 0
     * ms schedules the stop for 1000 ms; a resume at 500 ms removes it and the service is set
     * active again.
     */
    private void sendStateUpdate()
    {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_UPDATE_STATE);
    }

    /**
     * Turns a state code into UI and session changes. States 3 and 2 (through default) route to a
     * fragment and return early; the others fall through to refresh a visible status fragment.
     */
    private void handleState(int state)
    {
        switch (state)
        {
            // Connected: enterRemoteMode already posts an update, and a second one is posted when
            // the device has reported connected.
            case 1:
                enterRemoteMode();
                if (deviceConnected)
                    sendStateUpdate();
                break;
            // Disconnected: pairing info and session data are cleared. The status screen is shown
            // if pairing info is still stored, otherwise the home screen.
            case 3:
                deviceConnected = false;
                clearPrefs();
                resetClient();
                if (AppPrefs.getPairingInfo(this) != null)
                    showStatus(false);
                else
                    showHomeFragment();
                return;
            // No connection, or not bound: the session is reset but the current fragment stays.
            case 4:
            case 7:
                deviceConnected = false;
                resetClient();
                break;
            // Waiting for the binding, or bound: nothing to do until the state moves on.
            case 5:
            case 6:
                break;
            // Reached by state 2 (connecting) and any code not listed above.
            default:
                if (AppPrefs.getPairingInfo(this) != null)
                    showStatus(false);
                else
                    showHomeFragment();
                return;
        }
        if (currentFragment instanceof StatusFragment)
            refreshStatusFragment();
    }

    /**
     * Switches to remote control once the device is connected.
     */
    private void enterRemoteMode()
    {
        // Must be set before any keyboard show, because setImeVisible reads editor state through
        // it.
        stateListener = this;
        if (isImeActive())
            startListening();
        setRemoteInput(clientService);
        sendStateUpdate();
        // Hiding the fragment container reveals the remote controls laid out beneath it.
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * A long press sends DPAD_CENTER down, and its release sends the matching up, so the TV sees a
     * held centre key. A direction gesture sends one complete tap.
     */
    private TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener()
    {
        @Override
        public void onLongPress()
        {
            if (remoteInput != null)
                remoteInput.dispatchKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
        }

        @Override
        public void onDirectionKey(int direction)
        {
            if (remoteInput != null)
            {
                remoteInput.dispatchKey(direction, KeyEvent.ACTION_DOWN);
                remoteInput.dispatchKey(direction, KeyEvent.ACTION_UP);
            }
        }

        @Override
        public void onLongPressRelease()
        {
            if (remoteInput != null)
                remoteInput.dispatchKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP);
        }
    };

    /**
     * Receives device and service events and maps them to state updates, fragment changes, voice
     * UI and keyboard display.
     */
    private final ClientListenerService.ServiceListener serviceListener = new ClientListenerService.ServiceListener()
    {
        // Reset to false when voice starts or stops, and set on the first sound level report of a
        // session.
        private boolean soundLevelStarted = false;

        @Override
        public void onConnected(RemoteDevice device)
        {
            // The activation message is posted only while resumed, so a connection made in the
            // background does not reactivate the service.
            deviceConnected = true;
            if (resumed)
                sendStateUpdate();
            notifyDevice(device);
        }

        @Override
        public void onConnectionLost(RemoteDevice device)
        {
            deviceConnected = false;
            // While paired and resumed, a lost link triggers a reconnect on the UI thread.
            // runOnUiThread runs the action at once if the callback is already on that thread.
            if (AppPrefs.getPairingInfo(RemoteActivity_Android.this) != null && resumed)
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tryConnectService();
                    }
                });
            }
            if (resumed)
                updateState();
        }

        @Override
        public void onDisconnected(RemoteDevice device)
        {
            deviceConnected = false;
            updateState();
        }

        @Override
        public void onReady(RemoteDevice device)
        {
            // When not resumed, the connection is kept; onServiceConnected shows the remote on resume.
            if (resumed)
                showRemoteFragment();
        }

        @Override
        public void onConnectFailed(RemoteDevice device, int code)
        {
            // Pairing info is dropped, and handleState is called directly rather than through
            // updateState, so it runs even when the state code has not changed.
            deviceConnected = false;
            clearPrefs();
            handleState(getState());
        }

        @Override
        public void onActiveChanged(RemoteDevice device, boolean active)
        {

        }

        @Override
        public void onStartInput(RemoteDevice device, EditorInfo editInfo, boolean restarting, ExtractedText extractedText)
        {
            // The text and editor info are stored before enableIme, which reads them back through
            // stateListener.
            setExtractedText(extractedText);
            editorInfo = editInfo;
            enableIme();
        }

        @Override
        public void onVoiceStarted(RemoteDevice device)
        {
            soundLevelStarted = false;
            startListening();
        }

        @Override
        public void onVoiceStopped(RemoteDevice device)
        {
            soundLevelStarted = false;
            stopListening();
        }

        @Override
        public void onServiceStopped()
        {
            // A stopped service takes the same path as a dropped binding: references cleared,
            // state 7, session reset.
            serviceConnection.onServiceDisconnected(null);
        }

        @Override
        public void onStatusChanged(RemoteDevice device)
        {
            // onStatusChanged and onDeviceChanged go through updateState, which ignores events
            // that leave the state code unchanged.
            updateState();
        }

        @Override
        public void onDeviceChanged(RemoteDevice device)
        {
            updateState();
        }

        @Override
        public void onHideIme(RemoteDevice device)
        {
            hideIme();

        }

        @Override
        public void onCompletions(RemoteDevice device, CompletionInfo[] completions)
        {
            showCompletions(completions);
        }

        @Override
        public void onError(RemoteDevice device, Exception e)
        {
            boolean reconnect = e instanceof RemoteDevice.ConnectionException;
        }

        @Override
        public void onVoiceSoundLevel(RemoteDevice device, int soundLevel)
        {
            setSoundLevel(soundLevel);
            if (!soundLevelStarted)
            {
                soundLevelStarted = true;
            }
        }

        @Override
        public void onResponse(RemoteDevice device, String action, Map<String, String> responseValues, byte[] value)
        {

        }

        @Override
        public void onCodeReceived(RemoteDevice device, int code)
        {

        }

        @Override
        public void onEventReceived(RemoteDevice device, int event, Bundle args)
        {

        }

        @Override
        public void onStatusReceived(RemoteDevice device, ClientStatus status)
        {
            if (status.isOk())
            {
                ClientListenerService service = clientService;
            }
        }

        private void notifyDevice(RemoteDevice device)
        {

        }
    };

    /**
     * Message codes for the handler below; scheduleServiceStop and sendStateUpdate each post one
     * of them.
     */
    final static int MSG_UPDATE_STATE = 1;
    final static int MSG_STOP_SERVICE = 2;

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * activity, normally the main thread.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_STOP_SERVICE:
                    // Both messages only act while the service exists and the device is connected.
                    // Otherwise they are consumed and have no effect.
                    if (clientService != null && deviceConnected)
                        clientService.setActive(false);
                    break;
                case MSG_UPDATE_STATE:
                    if (clientService != null && deviceConnected)
                        clientService.setActive(true);
                    break;
            }
        }
    };

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Counts as connected only for a connectivity change whose EXTRA_NO_CONNECTIVITY flag
            // is absent or false.
            boolean connected = ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                    && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // Does nothing while already connected (state 1). Otherwise it tries to reconnect, and
            // without pairing info it falls back to handleState.
            if (connected && getState() != 1 && !tryConnectService())
                handleState(getState());
        }
    };

    /**
     * Receives the input calls made on the overlay editor and forwards them to remoteInput. When
     * no connection is set, the boolean methods return false and the text queries return null or
     * 0.
     */
    private final ImeInterceptView.InputInterceptor imeInterceptor = new ImeInterceptView.InputInterceptor()
    {
        @Override
        public void closeConnection() {
        }

        // Returning null gives the editor no handler of its own for these calls.
        @Override
        public Handler getHandler() {
            return null;
        }

        @Override
        public boolean commitCompletion(CompletionInfo completion) {
            if (remoteInput != null)
            {
                remoteInput.commitCompletion(completion);
                return true;
            }
            return false;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            return false;
        }

        @Override
        public boolean setSelection(int start, int end) {
            if (remoteInput != null)
            {
                remoteInput.setSelection(start, end);
                return true;
            }
            return false;
        }

        @Override
        public boolean performEditorAction(int editorAction) {
            if (remoteInput != null)
            {
                remoteInput.performEditorAction(editorAction);
                return true;
            }
            return false;
        }

        @Override
        public boolean performContextMenuAction(int id) {
            if (imeView != null)
            {
                // Only cut and paste are handled; any other context menu action is refused.
                if (id != android.R.id.cut && id != android.R.id.paste)
                    return false;
                // These calls go through this interceptor's own methods, so they need remoteInput.
                // The composing region 0 to 99999 covers the whole remote field up to that length,
                // and the local text then replaces it with the cursor sent to 99999.
                setComposingRegion(0, 99999);
                setComposingText(imeView.getText(), 99999);
                finishComposingText();
                imeView.setSelection(imeView.getText().length());
                return true;
            }
            return false;
        }

        @Override
        public boolean beginBatchEdit()
        {
            if (remoteInput != null)
            {
                remoteInput.beginBatchEdit();
                return true;
            }
            return false;
        }

        @Override
        public boolean endBatchEdit()
        {
            if (remoteInput != null)
            {
                remoteInput.endBatchEdit();
                return true;
            }
            return false;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength)
        {
            if (remoteInput != null)
            {
                remoteInput.deleteSurroundingText(beforeLength, afterLength);
                return true;
            }
            return false;
        }

        @Override
        public boolean clearMetaKeyStates(int states)
        {
            return false;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled)
        {
            return false;
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data)
        {
            return false;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition)
        {
            if (remoteInput != null)
            {
                remoteInput.setComposingText(text, newCursorPosition);
                return true;
            }
            return false;
        }

        @Override
        public boolean finishComposingText()
        {
            if (remoteInput != null)
            {
                remoteInput.finishComposingText();
                return true;
            }
            return false;
        }

        @Override
        public CharSequence getTextBeforeCursor(int n, int flags)
        {
            if (remoteInput != null)
                return remoteInput.getTextBeforeCursor(n, flags);
            return null;
        }

        @Override
        public CharSequence getTextAfterCursor(int n, int flags) {
            if (remoteInput != null)
                return remoteInput.getTextAfterCursor(n, flags);
            return null;
        }

        @Override
        public boolean setComposingRegion(int start, int end)
        {
            if (remoteInput != null)
            {
                remoteInput.setComposingRegion(start, end);
                return true;
            }
            return false;
        }

        @Override
        public CharSequence getSelectedText(int flags)
        {
            if (remoteInput != null)
                return remoteInput.getSelectedText(flags);
            return null;
        }

        @Override
        public int getCursorCapsMode(int reqModes)
        {
            if (remoteInput != null)
                return remoteInput.getCursorCapsMode(reqModes);
            return 0;
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags)
        {
            if (remoteInput != null)
                return remoteInput.getExtractedText(request, flags);
            return null;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength)
        {
            return false;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition)
        {
            if (remoteInput != null)
            {
                remoteInput.commitText(text, newCursorPosition);
                return true;
            }
            return false;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event)
        {
            // Back is never forwarded and returns false, leaving it to local handling. Every other
            // key is sent with its own action, so a down and an up arrive as two calls.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                return false;
            if (remoteInput != null)
            {
                remoteInput.dispatchKey(event.getKeyCode(), event.getAction());
                return true;
            }
            return false;
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode)
        {
            if (remoteInput != null)
            {
                remoteInput.requestCursorUpdates(cursorUpdateMode);
                return true;
            }
            else
                return false;
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts)
        {
            return false;
        }
    };


}
