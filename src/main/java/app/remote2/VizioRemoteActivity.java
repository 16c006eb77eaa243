/*
 * Turns the buttons of a remote-control screen into JSON PUT requests sent over HTTPS to port 7345
 * of the device picked in DeviceFragment. Pairing runs in two steps: startPairing gets a pairing
 * request token and opens a PIN dialog, then submitPin sends the PIN with that token and stores
 * the returned auth token in shared preferences. sendKeyCommand and launchApp send commands with
 * that token in the Auth header; while no token exists they call submitPin instead. A 403 reply
 * opens the PIN dialog again. All network calls run on new background threads, and
 * showPairingDialog moves dialog work back to the UI thread.
 */
package app.remote2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kb.ConfigManager;

import connection.DeviceFragment;
import connection.SslSetup;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities.BannerAds;
import cysalin.universaltvremotecontrol.tvremotecontrol.activities._LogoScreen;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.PreferenceHelper;

import review.ReviewHelper;

import v5.ReviewResult;

/**
 * The static URL and tokens are shared by every instance in the process, so a recreated activity
 * keeps the last pairing state until onCreate reloads the token from preferences.
 */
public class VizioRemoteActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds scheme, host and port only; every request appends its own path, and onCreate and
     * startPairing reset it before rebuilding.
     */
    public static String baseUrl = "https://";
    /**
     * Both are reassigned from DeviceFragment.activityContext on every savePref and readPref call
     * rather than kept from one lookup.
     */
    public static SharedPreferences sharedPrefs, sharedPrefsReader;
    /**
     * A null authToken means this process has no stored pairing, so key and app commands go
     * through submitPin instead.
     */
    public static String pairingRequestToken, authToken;
    public Button watchFreeButton, okUpButton, okLeftButton, okRightButton, backButton, okDownButton, homeButton,
            sourceButton, infoButton, channelUpButton, channelDownButton, powerButton, okButton, volumeUpButton, volumeDownButton,
            menuButton, playPauseButton, rewindButton, fastForwardButton, youtubeButton, viduButton, netflixButton, primeVideoButton, xumoButton,
            huluButton, redboxButton;
    public CheckBox muteCheckBox;
    /**
     * Tracks play/pause only on this side: it starts false on each onCreate and flips on every
     * press, whatever the device is actually doing.
     */
    boolean playingState;
    private Vibrator vibrator;
    FirebaseAnalytics analytics;
    LinearLayout adsContainer;
    ConfigManager adManager;
    String pairingStartPath = "/pairing/start";
    String pairingPath = "/pairing/pair";
    String keyCommandPath = "/key_command/";
    String launchAppPath = "/app/launch";
    /**
     * Rebuilt before each pairing request as the prefix plus the phone model in parentheses.
     */
    String deviceId = "";
    String deviceNamePrefix = "ExampleRemote";
    boolean pendingFlag = false;
    Dialog pairingDialog;
    EditText pinInput;
    /**
     * Holds the last PIN read from the dialog; it keeps its previous value when pinInput is still
     * null.
     */
    String pinCode;
    // Accepts the TV's host names and the addresses of the selected device
    final HostnameVerifier vizioHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            // Matching uses substrings, so any host containing one of the two spellings, the
            // selected IP or the selected host name is accepted.
            if (hostname.contains("vizio") || hostname.contains("VIZIO")
                    || hostname.contains(DeviceFragment.ipAddress) || hostname.contains(DeviceFragment.hostName))
                return true;
            else
                return false;
        }
    };

    /**
     * message goes into the body without quotes, so callers pass a JSON literal: "null", a quoted
     * string or an object. For example launchApp("null", 5, "1") sends {"VALUE": {"MESSAGE":
     * null,"NAME_SPACE":5 ,"APP_ID": "1"}}.
     */
    private void launchApp(final String message, final int nameSpace, final String appId) {
        // Without a token it skips the launch and sends a pairing attempt with the current PIN and
        // request token.
        if (authToken != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = String.format("%s%s",baseUrl, launchAppPath);
                        String jsonObj = "{\"VALUE\": {\"MESSAGE\": "+ message+",\"NAME_SPACE\":"+nameSpace+
                                " ,\"APP_ID\": \""+appId+"\"}}";
                        Log.d("Json",jsonObj);
                        URL urlObj = new URL(url);
                        HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                        // SslSetup prepares the connection before the hostname verifier and
                        // headers are set; all four request methods repeat this same setup.
                        SslSetup.apply(connection);
                        connection.setHostnameVerifier(vizioHostnameVerifier);
                        connection.setRequestMethod("PUT");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        // The stored token goes in the Auth header; a rejected or expired token
                        // comes back as 403.
                        connection.setRequestProperty("Auth", authToken);

                        // Writing the body and closing the writer must happen before
                        // getResponseCode, which is what sends the request.
                        OutputStreamWriter byteStream = new OutputStreamWriter(connection.getOutputStream());
                        byteStream.write(jsonObj);
                        byteStream.flush();
                        byteStream.close();
                        // 403 means the device refused the token, so the PIN dialog is shown again
                        // on the UI thread.
                        if (connection.getResponseCode() == 403) {
                            showPairingDialog();
                        } else {
                            BufferedReader rd = new BufferedReader(
                                    new InputStreamReader(connection.getInputStream()));
                            String line;
                            // Each response line is parsed as a whole JSON object; a line that is
                            // not one throws JSONException, which ends the loop in the catch
                            // below.
                            while ((line = rd.readLine()) != null) {
                                JSONObject jsonobj = new JSONObject(line.toString());
                                System.out.println(jsonobj);
                            }
                        }
                    } catch (ProtocolException | MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        } else {
            submitPin();
        }
    }

    /**
     * commit writes synchronously, which is acceptable here because callers run on worker threads;
     * DeviceFragment.activityContext must already be set.
     */
    private void savePref(String key, String value) {
        sharedPrefs = PreferenceHelper.getDefault(DeviceFragment.activityContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.commit();
        if (value == null) {
            onSharedPreferenceChanged(sharedPrefsReader, null);
        }
    }

    /**
     * CODESET is quoted in the body but CODE is not. For example sendKeyCommand(5, 1, "KEYPRESS")
     * sends {"KEYLIST": [{"CODESET": "5", "CODE":1, "ACTION": "KEYPRESS" }]}.
     */
    private void sendKeyCommand(final int codeSet, final int code, final String action) {
        // Same fallback as launchApp: with no token the press is not sent and a pairing attempt
        // runs instead.
        if (authToken != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = String.format("%s%s",baseUrl, keyCommandPath);
                        String jsonKey="{\"KEYLIST\": [{\"CODESET\": "+"\""+codeSet+"\", \"CODE\":"+code +", \"ACTION\": \""+action+"\" }]}";
                        Log.d("Command",jsonKey);
                        URL urlObj = new URL(url);
                        HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                        SslSetup.apply(connection);
                        connection.setHostnameVerifier(vizioHostnameVerifier);
                        connection.setRequestMethod("PUT");
                        connection.setDoOutput(true);
                        connection.addRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Auth", authToken);

                        OutputStreamWriter byteStream = new OutputStreamWriter(connection.getOutputStream());
                        byteStream.write(jsonKey);
                        byteStream.flush();
                        byteStream.close();
                        // A 403 leaves the connection open and asks for a new PIN; only the
                        // success path disconnects.
                        if (connection.getResponseCode() == 403) {
                            showPairingDialog();
                        } else {
                            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            String line;
                            while ((line = rd.readLine()) != null) {
                                JSONObject jsonobj = new JSONObject(line.toString());
                                System.out.println(jsonobj);
                            }
                            // Disconnects only after the whole reply has been read.
                            connection.disconnect();
                        }
                    } catch (ProtocolException | MalformedURLException e) {
                        // Errors are printed only; the caller's press gets no retry or user
                        // message.
                        e.printStackTrace();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        } else {
            submitPin();
        }
    }

    /**
     * Log the interaction with the in-app review
     */
    private void logReviewEvent(ReviewResult reviewResult) {
        Bundle params = new Bundle();
        // The event is logged under a fixed name with an empty Bundle, whatever the review outcome
        // was.
        analytics.logEvent("InAppReview_Vizio_utrc", params);
    }

    private void requestReview() {
        // The review info is prepared elsewhere by ReviewHelper; when it is still null no review
        // flow is started and nothing is logged.
        ReviewInfo reviewInfo = ReviewHelper.reviewInfo;
        if (reviewInfo != null) {
            // The lambda receives the outcome and passes it to logReviewEvent.
            ReviewHelper.reviewManager.a(this, reviewInfo).a(reviewResult -> {
                logReviewEvent(reviewResult);
            });
        }
    }

    /**
     * Returns null when the key was never saved; onCreate relies on this to tell an unpaired
     * state.
     */
    public String readPref(String key) {
        sharedPrefsReader = PreferenceHelper.getDefault(DeviceFragment.activityContext);
        return sharedPrefsReader.getString(key, null);
    }

    /**
     * First pairing step: asks the device to start pairing and show a PIN, then opens the dialog
     * so the user can type it.
     */
    public void startPairing() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset first because baseUrl is static; appending to an old value would stack two
                // hosts into one URL.
                baseUrl = "https://";
                baseUrl = baseUrl + DeviceFragment.ipAddress + ":7345";
                Log.d("CONNECTIONPATH", baseUrl);
                try {
                    String url = String.format("%s%s",baseUrl, pairingStartPath);
                    // With a model of X this gives ExampleRemote(X); the body sends DEVICE_ID
                    // ExampleRemote(X)111 and DEVICE_NAME ExampleRemote(X).
                    deviceId = deviceNamePrefix + "(" + Build.MODEL + ")";
                    String jsonCode = "{\"DEVICE_ID\":\""+deviceId+"111\",\"DEVICE_NAME\":\"" + deviceId + "\"}";
                    URL urlObj = new URL(url);
                    HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                    SslSetup.apply(connection);
                    connection.setHostnameVerifier(vizioHostnameVerifier);
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    OutputStreamWriter byteStream = new OutputStreamWriter(connection.getOutputStream());
                    byteStream.write(jsonCode);
                    byteStream.flush();
                    byteStream.close();
                    // A 500 reply closes the connection with no dialog, so the user sees nothing
                    // and must retry.
                    if (connection.getResponseCode() == 500) {
                        connection.disconnect();
                    } else {
                        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = rd.readLine()) != null) {
                            JSONObject jsonobj = new JSONObject(line.toString());
                            System.out.println(jsonobj);
                            // The token sits under ITEM.PAIRING_REQ_TOKEN; it is kept in the
                            // static field for submitPin and also saved to preferences.
                            if (line.contains("PAIRING_REQ_TOKEN")) {
                                pairingRequestToken = jsonobj.getJSONObject("ITEM").getString("PAIRING_REQ_TOKEN");
                                savePref("PAIRING_REQ_TOKEN", pairingRequestToken);
                            }
                            // Runs once per response line, so a reply of n lines opens n dialogs;
                            // a one-line reply opens one.
                            showPairingDialog();
                        }
                        connection.disconnect();
                    }
                } catch (ProtocolException | MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Second pairing step, also used as the fallback when a command is sent without a token; it
     * needs baseUrl and, normally, pairingRequestToken from startPairing.
     */
    void submitPin() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // pinInput is only assigned once showPairingDialog has built a dialog; before
                    // that the last PIN is reused, or null on first use.
                    if(pinInput != null)
                        pinCode = pinInput.getText().toString();
                    String url = String.format("%s%s",baseUrl, pairingPath);
                    // Built the same way as in startPairing, so both requests carry the same
                    // DEVICE_ID.
                    deviceId = deviceNamePrefix + "(" + Build.MODEL + ")";
                    String jsonObj = "{\"DEVICE_ID\": \"" + deviceId + "111\",\"CHALLENGE_TYPE\": 1,"
                            + "\"RESPONSE_VALUE\": \"" + pinCode + "\","
                            + "\"PAIRING_REQ_TOKEN\":" + pairingRequestToken + "}";
                    URL urlObj = new URL(url);
                    HttpsURLConnection connection = (HttpsURLConnection) urlObj.openConnection();
                    SslSetup.apply(connection);
                    connection.setHostnameVerifier(vizioHostnameVerifier);
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    OutputStreamWriter byteStream = new OutputStreamWriter(connection.getOutputStream());
                    byteStream.write(jsonObj);
                    byteStream.flush();
                    byteStream.close();
                    // A 403 here reopens the dialog so the user can try another PIN.
                    if (connection.getResponseCode() == 403) {
                        showPairingDialog();
                    } else {
                        BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = rd.readLine()) != null) {
                            JSONObject jsonobj = new JSONObject(line.toString());
                            // The response carrying the auth token is not printed
                            if (!line.contains("AUTH_TOKEN"))
                                System.out.println(jsonobj);
                            // On success the token is read from ITEM.AUTH_TOKEN, kept in the
                            // static field for later commands and saved so the next onCreate can
                            // reload it.
                            if (line.contains("AUTH_TOKEN")) {
                                authToken = jsonobj.getJSONObject("ITEM").getString("AUTH_TOKEN");
                                savePref("AUTH_TOKEN", authToken);
                            }
                            // A denial keeps the current request token and only asks for the PIN
                            // again.
                            if (line.contains("Pairing request denied")) {
                                showPairingDialog();
                            }
                            // This reply starts pairing over to get a fresh request token, which
                            // opens a new dialog.
                            if (line.contains("Invalid parameter")) {
                                startPairing();
                            }
                        }
                        connection.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    @Override
    public void onBackPressed() {
        // Writes the value 1 under a fixed key in a private preferences file each time the user
        // leaves with Back.
        SharedPreferences mSharedPreferences = getSharedPreferences("Vizio_prefs", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        mEditor.putInt("vizioAndroid", 1);
        mEditor.apply();
        // The interstitial is requested before super.onBackPressed finishes the activity, and is
        // skipped when interstitials have been removed.
        if (!_LogoScreen.interstitialAdsRemoved)
            adManager.showAd(this);

        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vizio_remote);
        
        // Must come first: readPref, savePref, the analytics instance, ReviewHelper.init and the
        // pairing dialog all use this static context.
        DeviceFragment.activityContext = this;
        // Puts a DeviceFragment into the content container.
        DeviceFragment ma = new DeviceFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, ma).commit();

        // Reset before reading the token and rebuilt from DeviceFragment.ipAddress below, so the
        // URL uses whatever address that field holds at creation.
        baseUrl = "https://";
        authToken = readPref("AUTH_TOKEN");
        // Only a device paired earlier schedules the review prompt, 60000 ms or one minute after
        // creation.
        if (authToken != null) {
            final Handler reviewHandler = new Handler(Looper.getMainLooper());
            reviewHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestReview();
                }
            }, 60000);

            Log.d("AUTH_TOKEN", "hello" + (authToken != null));
        }
        baseUrl = baseUrl + DeviceFragment.ipAddress + ":7345";
        Log.d("CONNECTIONPATH", baseUrl);
        analytics = FirebaseAnalytics.getInstance(DeviceFragment.activityContext);
        ReviewHelper.init(DeviceFragment.activityContext);
        adManager = ConfigManager.getInstance();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        adsContainer = findViewById(R.id.adsContainer_vizio);
        // The banner is requested at once unless native ads are disabled, in which case the
        // container is hidden instead.
        if (!_LogoScreen.nativeAdsDisabled)
            BannerAds.showBannerAd(this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
        else
            adsContainer.setVisibility(View.GONE);
        playingState = false;
        powerButton = (Button) findViewById(R.id.power_off_vizio);
        muteCheckBox = (CheckBox) findViewById(R.id.mute_vizio);
        volumeUpButton = (Button) findViewById(R.id.volume_up);
        volumeDownButton = (Button) findViewById(R.id.volume_down);
        channelUpButton = (Button) findViewById(R.id.channel_up);
        channelDownButton = (Button) findViewById(R.id.channel_down);
        okUpButton = (Button) findViewById(R.id.ok_up);
        okDownButton = (Button) findViewById(R.id.ok_down);
        okLeftButton = (Button) findViewById(R.id.ok_left);
        okRightButton = (Button) findViewById(R.id.ok_right);
        okButton = (Button) findViewById(R.id.ok_button);
        backButton = (Button) findViewById(R.id.back_button);
        sourceButton = (Button) findViewById(R.id.button_source);
        infoButton = (Button) findViewById(R.id.info_button);
        menuButton = (Button) findViewById(R.id.button_menu);
        homeButton = (Button) findViewById(R.id.buttonhome);
        playPauseButton = (Button) findViewById(R.id.play_button);
        rewindButton = (Button) findViewById(R.id.freverse);
        fastForwardButton = (Button) findViewById(R.id.fforward);
        youtubeButton = (Button) findViewById(R.id.youtube_vizio);
        viduButton = (Button) findViewById(R.id.vudu_vizio);
        netflixButton = (Button) findViewById(R.id.netflix_vizio);
        primeVideoButton = (Button) findViewById(R.id.primevideo_vizio);
        xumoButton = (Button) findViewById(R.id.xumo_vizio);
        huluButton = (Button) findViewById(R.id.hulu_vizio);
        redboxButton = (Button) findViewById(R.id.redbox_vizio);
        watchFreeButton = (Button) findViewById(R.id.watchfree_vizio);

        // Every control below sends one command on a worker thread and then vibrates for 5 ms; the
        // click handler itself does no network work.
        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(11, 2, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(5, 1, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(5, 0, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        // The same command is sent on every click whatever the checkbox state, so the device alone
        // decides whether it mutes or unmutes.
        muteCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(5, 4, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        channelUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(8, 1, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(8, 0, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        okUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(3, 8, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        okDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(3, 0, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        okLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(3, 1, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        okRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(3, 7, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(3, 2, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(4, 0, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        sourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(7, 1, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(4, 6, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(4, 8, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(4, 3, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        // The app buttons differ only in the MESSAGE literal, NAME_SPACE and APP_ID they pass to
        // launchApp.
        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null", 5, "1");
                vibrator.vibrate(5);
            }
        });
        viduButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inner quotes keep this URL a JSON string once launchApp inserts it without
                // quoting.
                launchApp("\"https://my.vudu.com/castReceiver/index.html?launch-source=app-icon\"",2, "31");
                vibrator.vibrate(5);
            }
        });
        netflixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null",3, "1");
                vibrator.vibrate(5);
            }
        });
        primeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null",2, "4");
                vibrator.vibrate(5);
            }
        });
        xumoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An object literal is passed, so MESSAGE in the sent body is a nested JSON
                // object.
                launchApp("{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":" +
                        "{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}",0,
                        "36E1EA1F");
                vibrator.vibrate(5);
            }
        });
        huluButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null",2, "3");
                vibrator.vibrate(5);
            }
        });
        redboxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null",2, "41");
                vibrator.vibrate(5);
            }
        });
        watchFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchApp("null",2, "22");
                vibrator.vibrate(5);
            }
        });
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alternates two codes: with playingState starting false, the first press sends
                // codeset 2 code 2 and sets true, the next sends code 3 and sets false.
                if (playingState == true) {
                    sendKeyCommand(2, 3, "KEYPRESS");
                    vibrator.vibrate(5);
                    playingState = false;
                } else {
                    sendKeyCommand(2, 2, "KEYPRESS");
                    vibrator.vibrate(5);
                    playingState = true;
                }
            }
        });
        fastForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(2, 0, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendKeyCommand(2, 1, "KEYPRESS");
                vibrator.vibrate(5);
            }
        });

    }


    @Override
    protected void onResume() {
        // Each resume posts a new request that shows the banner again after 15 * 1000 = 15000 ms;
        // a resume while one is still waiting adds another.
        if (!_LogoScreen.nativeAdsDisabled) {
            Handler mHandler_One = new Handler(Looper.getMainLooper());
            mHandler_One.postDelayed(new Runnable() {

                @Override
                public void run() {
                    BannerAds.showBannerAd(VizioRemoteActivity.this, BannerAds.bannerAdHigh, BannerAds.bannerAdMedium, BannerAds.bannerAdLow);
                }
            }, 15 * 1000L);
        }else
            adsContainer.setVisibility(View.GONE);
        super.onResume();
    }


    /**
     * The class is registered as a preference listener type, but this callback has an empty body,
     * so preference changes cause no action here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    /**
     * Can be called from worker threads, so all dialog work is posted to the UI thread.
     */
    public void showPairingDialog(){
        VizioRemoteActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Skipped when the shared context was never set or the activity is finishing,
                // since a dialog cannot be shown then.
                if(DeviceFragment.activityContext != null && !isFinishing()) {
                    Button pairingOkButton, pairingCancelButton;
                    // Each call builds a new dialog and overwrites pairingDialog and pinInput, so
                    // submitPin reads the PIN field of the newest dialog.
                    pairingDialog = new Dialog(DeviceFragment.activityContext);
                    pairingDialog.setContentView(R.layout.popup_authenticate_vizio);
                    pairingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Keeps the soft keyboard up so the PIN can be typed at once.
                    pairingDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    pairingOkButton = (Button) pairingDialog.findViewById(R.id.pairing_ok);
                    pairingCancelButton = (Button) pairingDialog.findViewById(R.id.pairing_cancel);
                    pinInput = (EditText) pairingDialog.findViewById(R.id.pairing_pin);

                    pairingCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pairingDialog.dismiss();
                        }
                    });
                    pairingOkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // submitPin reads the PIN from pinInput, and the dialog is dismissed
                            // just after the call.
                            submitPin();
                            pairingDialog.dismiss();

                        }
                    });
                    // Not cancelable, so Back or an outside tap does not close it; only the two
                    // buttons do.
                    pairingDialog.setCancelable(false);
                    pairingDialog.show();
                }

            }
        });
    }

}
