/*
 * Drives a Samsung TV from a screen of buttons, over the TV's secure WebSocket remote-control
 * channel. On creation the activity builds the channel URL from the TV host and a Base64 device
 * label, then opens a pairing connection on a background thread. handleMessage parses the TV's
 * first reply, stores any token it carries and closes that connection. Each button then calls
 * sendRemoteKey, which wraps the key code in a JSON click message. That message goes through a
 * second, longer-lived connection that reuses the stored token and queues keys while it connects.
 * Shared preferences hold the token and the counters that decide when an in-app review is
 * requested.
 */
package i.f.i.w;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.InterstitialAdHelper;

import org.json.JSONException;
import org.json.JSONObject;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import w.a.l.AppsListSamsung;

import review.ReviewHelper;
import o9.RemoteFragment;
import o9.RemoteKey;
import v5.ReviewResult;

/**
 * onSharedPreferenceChanged is called directly by saveToken when a null value is stored, which
 * reopens the pairing connection.
 */
public class RA_S extends androidx.appcompat.app.AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so the host set in onCreate from RemoteFragment.defaultHost stays visible to other
     * classes and later instances until the next onCreate overwrites it.
     */
    public static String hostAddress = "";
    String deviceModel = android.os.Build.MODEL;
    /**
     * Label the TV receives as the name parameter of the channel URL, after onCreate
     * Base64-encodes its UTF-8 bytes.
     */
    String deviceLabel = "SamMatics-" + deviceModel;
    /**
     * Port of the secure channel; onCreate combines it with hostAddress and apiPath into
     * webSocketUrl.
     */
    int port = 8002;
    String apiPath = "/api/v2/channels/samsung.remote.control?name=";
    /**
     * Rebuilt on every onCreate; both connections append &token= and a token to it.
     */
    public static String webSocketUrl = "";
    /**
     * Loaded from preferences in onCreate and used only by the pairing connection. sendCommand
     * reads the preference afresh instead, so a token saved after pairing reaches new command
     * connections even though this field is not updated.
     */
    public static String token;
    /**
     * Pairing connection: opened by connectWebSocket and closed by handleMessage once the TV's
     * first reply has been handled.
     */
    org.java_websocket.client.WebSocketClient webSocket;
    // The connection that carries the keys: opened by a press, reused while it stays open and
    // closed with the screen. Keys pressed while it connects wait in pendingCommands.
    org.java_websocket.client.WebSocketClient commandSocket;
    /**
     * Guarded by synchronizing on the list object itself. sendCommand swaps in a fresh list for
     * every new connection, so each socket's onOpen drains only the keys queued for it.
     */
    List<String> pendingCommands = new ArrayList<>();
    /**
     * Both are reassigned to the default preferences on each save or load. saveToken hands
     * sharedPrefsForLoad on; it is set by then because onCreate calls getToken before any reply
     * can trigger a save.
     */
    public static SharedPreferences sharedPrefsForSave;
    public static SharedPreferences sharedPrefsForLoad;
    /**
     * Static press counter for the power button, so it keeps counting across activity recreation
     * within the process.
     */
    public static int pressCount = 0;
    public Button backButton,
            powerOffButton,
            okButton,
            okUpButton,
            okDownButton,
            okLeftButton,
            okRightButton,
            channelUpButton,
            channelDownButton,
            homeButton,
            sourceButton,
            infoButton,
            menuButton,
            volumeUpButton,
            volumeDownButton,
            playButton,
            previousButton,
            nextButton,
            rewindButton,
            forwardButton,
            button123,
            hdmiButton,
            appsButton,
            guideButton;
    public CheckBox muteCheckBox;
    ProgressDialog progressDialog;
    private Vibrator vibrator;
    FirebaseAnalytics analytics;
    /**
     * Value of samsung_rate_us_id read at creation: 6 after a successful pairing, 0 when never
     * set. It gates the review request and the command socket's own write of 6.
     */
    int rateUsState;
    LinearLayout adsContainer;

    /**
     * Writes with apply, so the disk write is asynchronous but later reads in this process already
     * see the value. handleMessage only calls it with a non-empty token.
     */
    private void saveToken(String key, String value) {
        sharedPrefsForSave = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefsForSave.edit();
        editor.putString(key, value);
        editor.apply();

        // A null value leads to onSharedPreferenceChanged with a null key, which calls
        // connectWebSocket again.
        if (value == null) {
            onSharedPreferenceChanged(sharedPrefsForLoad, null);
        }
    }

    /**
     * Logs a fixed event name with an empty bundle each time the review flow reports back.
     */
    private void logReviewEvent(ReviewResult result) {
        Bundle bundle = new Bundle();
        analytics.logEvent("InAppReview_Samsung_utrc", bundle);
    }

    /**
     * Does nothing while ReviewHelper.reviewInfo is null. Otherwise it launches the review flow
     * for this activity and passes a listener that logs the analytics event.
     */
    private void requestInAppReview() {
        ReviewInfo reviewInfo = ReviewHelper.reviewInfo;
        if (reviewInfo != null) {
            ReviewHelper.reviewManager.a(this, reviewInfo).a(result -> {
                logReviewEvent(result);
            });
        }
    }

    /**
     * Runs on a new thread because connectBlocking waits until the handshake succeeds or fails,
     * which must not happen on the UI thread. Each call builds a new client into webSocket, so a
     * reconnect from handleMessage replaces the previous reference.
     */
    public void connectWebSocket() { // Creates connection with the Samsung TV
        Thread samsung_thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The TV presents a self-signed certificate, so every certificate is accepted
                    final TrustManager[] trustAllCerts = new TrustManager[]{
                            new X509TrustManager() {
                                @Override
                                public void checkClientTrusted(
                                        java.security.cert.X509Certificate[] chain, String authType) {
                                }

                                @Override
                                public void checkServerTrusted(
                                        java.security.cert.X509Certificate[] chain, String authType) {
                                }

                                @Override
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }
                            }
                    };
                    // Uses the static token from onCreate; if none was ever saved it is null, and
                    // string concatenation makes the URL end in &token=null.
                    String url = webSocketUrl + "&token=" + token;

                    webSocket =
                            new org.java_websocket.client.WebSocketClient(new URI(url)) {
                                @Override
                                public void onOpen(ServerHandshake handshakeData) {
                                    // Client callbacks run on the client's own thread, so dialog
                                    // work is posted to the UI thread. progressDialog must already
                                    // exist, which onCreate ensures by creating it before calling
                                    // connectWebSocket.
                                    runOnUiThread(
                                            new Thread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressDialog.show();
                                                            progressDialog.setCancelable(true);
                                                        }
                                                    }));
                                }

                                @Override
                                public void onMessage(String message) {
                                    // Every message, whatever its event, first records samsung=1
                                    // in samsung_rate_us before handleMessage parses it.
                                    SharedPreferences rateUsPrefs =
                                            getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor highRatedEditor = rateUsPrefs.edit();
                                    highRatedEditor.putInt("samsung", 1);
                                    highRatedEditor.apply();

                                    RA_S.this.handleMessage(message);
                                }

                                @Override
                                public void onError(Exception ex) {
                                    Log.d("onError", ex.toString());
                                }

                                @Override
                                public void onClose(int code, String reason, boolean remote) {
                                    runOnUiThread(
                                            new Thread(
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Runs on any close, including the close
                                                            // handleMessage issues after the first reply, so the
                                                            // spinner only lasts for the pairing exchange.
                                                            progressDialog.dismiss();
                                                        }
                                                    }));
                                }
                            };

                    // TLS context built on the trust managers above; the null arguments select the
                    // default key managers and random source.
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, trustAllCerts, null);
                    SSLSocketFactory sf = sslContext.getSocketFactory();

                    webSocket.setSocketFactory(sf);
                    // Blocks this background thread until the handshake succeeds or fails; an
                    // interrupt while waiting lands in the catch below.
                    webSocket.connectBlocking();
                } catch (NoSuchAlgorithmException
                        | KeyManagementException
                        | URISyntaxException
                        | InterruptedException e) {
                    // Failures are only printed; no retry is scheduled from here.
                    e.printStackTrace();
                }
            }
        });
        samsung_thread.start();
    }

    /**
     * Returns null when the key has never been stored, which ends up as the text null in the
     * connection URLs.
     */
    public String getToken(String key) { // Reads a stored value from the default preferences
        sharedPrefsForLoad = PreferenceManager.getDefaultSharedPreferences(this);

        return sharedPrefsForLoad.getString(key, null);
    }

    /**
     * Handles the pairing connection's replies and closes that connection on every branch,
     * including parse errors. Example: an ms.channel.connect reply whose data holds token T saves
     * T under token, shows the success toast, sets samsung_rate_us_id to 6 and then closes.
     */
    public void handleMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String event = jsonObject.getString("event");

            Log.d("event", event);

            if (event.equals("ms.channel.connect")) {
                String data = jsonObject.getString("data");
                Log.d("data", data);

                JSONObject dataObject = new JSONObject(data);
                Log.d("Data Obj", dataObject.toString());

                // getString throws when data has no token field, so such a reply falls to the
                // catch, which closes the socket without the toast or the rate-us write. The
                // isEmpty check keeps an empty token out of preferences.
                if (!dataObject.getString("token").isEmpty()) {
                    String receivedToken = dataObject.getString("token");
                    Log.d("token", receivedToken);

                    saveToken("token", receivedToken);
                }

                runOnUiThread(
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast toast = Toast.makeText(RA_S.this, "Successfully connected", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();

                                    }
                                })
                );

                // Marks a successful pairing: the next onCreate reads 6 into rateUsState and
                // schedules the review request.
                SharedPreferences rateUsPrefs =
                        getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE);
                SharedPreferences.Editor highRatedEditor = rateUsPrefs.edit();
                highRatedEditor.putInt("samsung_rate_us_id", 6);
                highRatedEditor.apply();

                // Pairing is done; keys go through commandSocket, which reads the saved token from
                // preferences.
                webSocket.close();

            } else if (event.equals("ms.channel.unauthorized")) {
                runOnUiThread(
                        new Thread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast toast = Toast.makeText(
                                                RA_S.this,
                                                "You Denied access to the app. Kindly allow the connection from your TV's Device Connection Manager",
                                                Toast.LENGTH_LONG
                                        );
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                })
                );

                // No reconnect follows a denial, unlike the branch for other events below.
                webSocket.close();

            } else {

                runOnUiThread(new Thread(new

                        Runnable() {
                            @Override
                            public void run() {

                            Toast toast = Toast.makeText(
                                    RA_S.this,
                                    "Connection Unsuccessful. Kindly allow the connection from your TV remote",
                                    Toast.LENGTH_SHORT
                            );
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                })

            );
                // Any other event closes this client and starts a new pairing attempt, on a new
                // thread with a new client.
                webSocket.close();
                connectWebSocket();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field closes the pairing connection without any toast.
            webSocket.close();
            e.printStackTrace();
        }
    }

    /**
     * Wraps a key code in a click message and sends it on commandSocket, opening a new connection
     * when none is usable. With code C, the payload has DataOfCmd C, Cmd Click and TypeOfRemote
     * SendRemoteKey. It is called on the UI thread from the click listeners; connect() below
     * returns at once, so the handshake never blocks the UI.
     */
    public void sendCommand(String command) {
        String jsonString =
                "{"
                        + "\"method\": \"ms.remote.control\","
                        + "\"params\": {"
                        + "\"Cmd\": \"Click\","
                        + "\"DataOfCmd\":"
                        + "\""
                        + command
                        + "\","
                        + "\"Option\": \"false\","
                        + "\"TypeOfRemote\": \"SendRemoteKey\""
                        + "}"
                        + "}";
        // A socket that is connecting or open is reused; one that is closing, closed or absent
        // leads to a new connection below.
        if (commandSocket != null && !commandSocket.isClosing() && !commandSocket.isClosed()) {
            synchronized (pendingCommands) {
                // While the handshake is pending, or earlier keys still wait, the key joins the
                // queue, so keys reach the TV in press order. Once onOpen has drained the queue,
                // later keys are sent directly.
                if (!commandSocket.isOpen() || !pendingCommands.isEmpty()) {
                    pendingCommands.add(jsonString);
                    return;
                }
            }
            try {
                // send throws when the socket closed between the checks and this call; the catch
                // falls through, so the key goes on a new connection instead of being lost.
                commandSocket.send(jsonString);
                return;
            } catch (WebsocketNotConnectedException e) {
                // closed meanwhile: the key goes on a new connection
            }
        }
        // A fresh list, stored both in pendingCommands and in the final local that onOpen
        // captures, so keys left in an older socket's list are never sent on this one.
        final List<String> pending = pendingCommands = new ArrayList<>();
        pending.add(jsonString);

        // Reads the stored token each time, so a token saved by handleMessage after onCreate is
        // used here.
        String commandUrl = webSocketUrl + "&token=" + getToken("token");

        Log.d("CommandURl", commandUrl);

        try {
            commandSocket =
                    new org.java_websocket.client.WebSocketClient(new URI(commandUrl)) {
                        @Override
                        public void onMessage(String message) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String event = jsonObject.getString("event");

                                Log.d("event", event);

                                // rateUsState is read once in onCreate. When it is 0, a confirmed
                                // command connection also records 6, so the review is requested
                                // from the next launch on.
                                if (event.equals("ms.channel.connect")) {
                                    if (rateUsState == 0) {
                                        SharedPreferences rateUsPrefs =
                                                getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor highRatedEditor = rateUsPrefs.edit();
                                        highRatedEditor.putInt("samsung_rate_us_id", 6);
                                        highRatedEditor.apply();
                                    }
                                } else if (event.equals("ms.channel.unauthorized")) {
                                    // Closing here means the next key finds the socket closing or
                                    // closed and opens a new connection.
                                    close();
                                }

                            } catch (JSONException ex) {
                                // Unparseable replies also close the command connection.
                                close();

                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onOpen(ServerHandshake handshakeData) {
                            // Locks the same list object that sendCommand locks, so a key pressed
                            // during the drain waits and is then sent after the drained keys.
                            synchronized (pending) {
                                for (String pendingCommand : pending) {
                                    send(pendingCommand);
                                }
                                // Emptying the list lets sendCommand send later keys directly
                                // instead of queueing them.
                                pending.clear();
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            Log.d("onError", ex.toString());
                        }

                        @Override
                        public void onClose(int code, String reason, boolean remote) {
                        }
                    };
            // Same trust setup that connectWebSocket uses for the TV's self-signed certificate.
            final TrustManager[] trustAllCerts =
                    new TrustManager[]{
                            new X509TrustManager() {
                                @Override
                                public void checkClientTrusted(
                                        java.security.cert.X509Certificate[] chain, String authType) {
                                }

                                @Override
                                public void checkServerTrusted(
                                        java.security.cert.X509Certificate[] chain, String authType) {
                                }

                                @Override
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }
                            }
                    };

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, null);
            SSLSocketFactory sf = sslContext.getSocketFactory();

            commandSocket.setSocketFactory(sf);
            // Starts the handshake on the client's own thread and returns immediately; the queued
            // key is sent from onOpen.
            commandSocket.connect();
        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
            // The error is only printed and the key is not sent.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the command connection with the screen; the pairing connection is closed by
        // handleMessage after the TV replies.
        if (commandSocket != null) {
            commandSocket.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Records samsungAndroid=1 in Samsung_prefs on every back press before leaving.
        SharedPreferences rateUsPrefs = getSharedPreferences("Samsung_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor highRatedEditor = rateUsPrefs.edit();
        highRatedEditor.putInt("samsungAndroid", 1);
        highRatedEditor.apply();

        // The interstitial is requested before super.onBackPressed finishes the activity.
        if (!_LogoScreen.interstitialAdsRemoved) {
            InterstitialAdHelper.showInterstitial(this);
        }
        super.onBackPressed();
    }

    private View.OnClickListener appsClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the Samsung app list screen instead of sending a key.
                    Intent intent = new Intent(RA_S.this, AppsListSamsung.class);
                    startActivity(intent);
                }
            };

    private View.OnClickListener sourceClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRemoteKey(RemoteKey.Source);
                }
            };

    private View.OnClickListener muteClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The condition holds for either checked state, so every tap sends one Mute
                    // key; the box's checked state itself is never sent.
                    if (muteCheckBox.isChecked() || !muteCheckBox.isChecked()) {
                        sendRemoteKey(RemoteKey.Mute);
                    }
                }
            };
    /**
     * Local play state only. It starts false, so the first press sends Pause, and later presses
     * alternate Play and Pause.
     */
    boolean isPlaying = false;
    private View.OnClickListener playPauseClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isPlaying) {
                        sendRemoteKey(RemoteKey.Play);
                        isPlaying = false;
                    } else {
                        sendRemoteKey(RemoteKey.Pause);
                        isPlaying = true;
                    }
                }
            };
    private View.OnClickListener nextClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRemoteKey(RemoteKey.Next);
                }
            };

    private View.OnClickListener previousClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sendRemoteKey(RemoteKey.Prev);
                }
            };

    private View.OnClickListener rewindClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sendRemoteKey(RemoteKey.Rewind);
                }
            };

    private View.OnClickListener forwardClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sendRemoteKey(RemoteKey.Forward);
                }
            };

    /**
     * Reads rateUsState first, then sets up the layout, ads and buttons, and then the channel URL.
     * progressDialog must be created before connectWebSocket, whose onOpen shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences rateUsPrefs = getSharedPreferences("samsung_rate_us", Context.MODE_PRIVATE);
        rateUsState = rateUsPrefs.getInt("samsung_rate_us_id", 0);

        super.onCreate(savedInstanceState);

        // hostAddress must be set here, before webSocketUrl is built further down.
        hostAddress = RemoteFragment.defaultHost;
        setContentView(R.layout.samsung_remote);

        RemoteFragment fragment = new RemoteFragment();
        // A new RemoteFragment replaces whatever is in R.id.content on every creation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commit();

        // Initializes the vibrator
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        analytics = FirebaseAnalytics.getInstance(this);
        ReviewHelper.prepare(this);

        adsContainer = findViewById(R.id.adsContainer_samsung);
        // The banner loads only when native ads are not disabled; onResume loads it again 15
        // seconds after each resume.
        if (!_LogoScreen.nativeAdsDisabled) {
            adsContainer.setVisibility(View.VISIBLE);
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        } else {
            adsContainer.setVisibility(View.GONE);
        }


        // Keeps the screen awake while the remote is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (rateUsState == 6) {
            // 100000 ms is 100 seconds after creation; requestInAppReview still does nothing if no
            // review info is ready by then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestInAppReview();
                }
            }, 100000);
        }

        homeButton = findViewById(R.id.buttonhome);
        powerOffButton = findViewById(R.id.power_off);
        muteCheckBox = findViewById(R.id.mute);
        guideButton = findViewById(R.id.guide_button);
        infoButton = findViewById(R.id.info_button);
        menuButton = findViewById(R.id.button_menu);
        hdmiButton = findViewById(R.id.button_hdmi);
        appsButton = findViewById(R.id.button_apps);
        channelUpButton = findViewById(R.id.channel_up);
        channelDownButton = findViewById(R.id.channel_down);
        okButton = findViewById(R.id.ok_button);
        okUpButton = findViewById(R.id.ok_up);
        okLeftButton = findViewById(R.id.ok_left);
        okRightButton = findViewById(R.id.ok_right);
        okDownButton = findViewById(R.id.ok_down);
        volumeUpButton = findViewById(R.id.volume_up);
        volumeDownButton = findViewById(R.id.volume_down);
        backButton = findViewById(R.id.back_button);
        button123 = findViewById(R.id.btn_123);
        sourceButton = findViewById(R.id.button_source);
        playButton = findViewById(R.id.play_button);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        rewindButton = findViewById(R.id.freverse);
        forwardButton = findViewById(R.id.fforward);

        sourceButton.setOnClickListener(sourceClickListener);
        muteCheckBox.setOnClickListener(muteClickListener);
        playButton.setOnClickListener(playPauseClickListener);
        nextButton.setOnClickListener(nextClickListener);
        previousButton.setOnClickListener(previousClickListener);
        rewindButton.setOnClickListener(rewindClickListener);
        forwardButton.setOnClickListener(forwardClickListener);
        appsButton.setOnClickListener(appsClickListener);

        // Each listener set from here on sends its key and then vibrates for 5 ms; the listeners
        // assigned from fields above do not vibrate.
        menuButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Menu);

                        vibrator.vibrate(5);
                    }
                });

        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.DpadCenter);
                        vibrator.vibrate(5);
                    }
                });
        volumeUpButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.VolumeUp);
                        vibrator.vibrate(5);
                    }
                });

        volumeDownButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.VolumeDown);
                        vibrator.vibrate(5);
                    }
                });

        okUpButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Up);
                        vibrator.vibrate(5);
                    }
                });
        okLeftButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Left);
                        vibrator.vibrate(5);
                    }
                });
        okRightButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Right);
                        vibrator.vibrate(5);
                    }
                });
        okDownButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Down);
                        vibrator.vibrate(5);
                    }
                });
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Exit);
                        vibrator.vibrate(5);
                    }
                });
        button123.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.button_123);
                        vibrator.vibrate(5);
                    }
                });
        homeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Home);
                        vibrator.vibrate(5);
                    }
                });

        hdmiButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.HdmiSource);
                        vibrator.vibrate(5);
                    }
                });

        guideButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Guide);
                        vibrator.vibrate(5);
                    }
                });

        infoButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.Tools);
                        vibrator.vibrate(5);
                    }
                });

        channelUpButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.ChannelUp);
                        vibrator.vibrate(5);
                    }
                });

        channelDownButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRemoteKey(RemoteKey.ChannelDown);
                        vibrator.vibrate(5);
                    }
                });

        powerOffButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pressCount % 2 picks a branch, but both branches send TvPower, so every
                        // press sends the same key and only the counter changes.
                        int result = pressCount % 2;
                        if (result == 0) {
                            sendRemoteKey(RemoteKey.TvPower);
                        } else {
                            sendRemoteKey(RemoteKey.TvPower);
                        }
                        vibrator.vibrate(5);
                        pressCount++;
                    }
                });

        // Stays null if encoding throws; string concatenation then puts the text null into the URL
        // as the name.
        String baseEncodedName = null;

        try {
            // NO_WRAP keeps the Base64 text on one line, without a trailing newline, so it fits
            // the query string.
            baseEncodedName = Base64.encodeToString(deviceLabel.getBytes("UTF-8"), Base64.NO_WRAP);
            Log.d("BaseEncodedName", baseEncodedName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        webSocketUrl = "wss://" + hostAddress + ":" + port + apiPath + baseEncodedName;
        token = getToken("token");

        // Created before connectWebSocket because the pairing client's onOpen shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.progress_dialog_title);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        connectWebSocket();
    }

    @Override
    public void onResume() {
        // Reloads the banner 15 seconds after each resume when ads are enabled; otherwise it hides
        // the container.
        if (!_LogoScreen.nativeAdsDisabled) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    BannerAds.showBannerAd(RA_S.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
                }
            }, 15000);
        } else {
            adsContainer.setVisibility(View.GONE);
        }
        super.onResume();

    }

    /**
     * Every key button funnels through here: the RemoteKey's command code goes to sendCommand
     * unchanged.
     */
    public void sendRemoteKey(RemoteKey key) {
        sendCommand(key.getCommandCode());
}

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a null key triggers a new pairing connection; changes to named keys are ignored.
        // saveToken calls this directly with a null key after storing a null value.
        if (key == null) {
            connectWebSocket();
        }
    }
}
