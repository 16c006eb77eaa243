/*
 * Drives a remote-control screen that turns button taps, typed text and voice input into HTTP POST
 * requests to the address in MainActivity_Roku.selectedIp, and fills the screen with native and
 * interstitial ads. Key buttons go through bindKeyButton to sendKey. The text box's watcher
 * compares its content with previousText and calls sendText or sendBackspace. All three build a
 * keypress URL and hand it to postRequest, which posts it on a new background thread. Voice
 * results arrive in onActivityResult and are written into the text box, so they reach the device
 * through the same watcher. Native ads load through a fallback chain from the 10 unit to the 5
 * unit to the no-floor unit, while three interstitials load at creation and at most one is shown
 * on back press or before the apps list opens.
 */
package roku.smart.tvremote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class RemoteActivity_Roku extends AppCompatActivity {

    /**
     * Last text the watcher saw; every branch of onTextChanged compares the new text against it
     * and then overwrites it, so the next change is diffed against the right base.
     */
    private String previousText = "";
    RelativeLayout keyboardInputLayout;
    /**
     * Set true by the keyboard button and reset by KeyboardDelayTask about 500 ms later; while it
     * is true, losing focus does not hide the search icons or the soft keyboard.
     */
    private boolean keyboardShown = false;
    private EditText editText;
    private ImageView voiceSearchButton;
    private android.widget.ScrollView scrollView;
    /**
     * Background of editText, captured in onCreate before it is cleared and put back when the
     * keyboard delay ends.
     */
    private Drawable savedBackground;
    private ImageView searchIcon;
    /**
     * Three interstitials for separate ad units, all created and loaded by loadInterstitials;
     * releaseInterstitials shows at most one and sets the other two to null.
     */
    InterstitialAd interstitialAd30;
    InterstitialAd interstitialAd10;
    InterstitialAd interstitialAdNoFloor;
    AdRequest adRequest30;
    AdRequest adRequest10;
    AdRequest adRequestNoFloor;
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    InputStream inputStream = null;
    /**
     * Created on the first response chunk read by any request thread and then kept, so bytes from
     * later responses are appended after earlier ones.
     */
    ByteArrayOutputStream responseBuffer = null;
    int bytesRead = -1;

    private void sendBackspace(){
        StringBuilder url = new StringBuilder();
        url.append("http://").append(MainActivity_Roku.selectedIp).append(":").append(8060).append("/").append("keypress/").append(RemoteKey.BACKSPACE.getValue());
        url.toString();
        postRequest(url);
    }

    /**
     * Registers the headline, body, call-to-action, icon and media child views of the inflated ad
     * layout with adView and fills them from nativeAd; it relies on those ids existing in the
     * layout passed in.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // INVISIBLE rather than GONE keeps the body's space in the layout when the ad has no body
        // text.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // Same rule for the call-to-action button: hidden but still taking space when the ad
        // supplies none.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // Exactly one of icon and media view ends up visible: media when nativeAd.g() is non-null,
        // otherwise the icon.
        if (nativeAd.g() != null) {
            adView.getIconView().setVisibility(View.GONE);
            adView.getMediaView().setVisibility(View.VISIBLE);
        } else {
            // The icon view is made visible even when the ad has no icon, in which case it keeps
            // whatever drawable it already had.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            adView.getIconView().setVisibility(View.VISIBLE);
            adView.getMediaView().setVisibility(View.GONE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController mVideoController = nativeAd.getVideoController();

        // Register video callbacks when the ad has video content.
        if (mVideoController.a()) {
            mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * Each call starts its own thread, so taps never block the UI thread on the network; nothing
     * is returned, and on devices below KitKat no request is sent at all.
     */
    private void postRequest(final StringBuilder url) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String callUrl = url.toString();
                    // Each request thread keeps its own connection and stream.
                    HttpURLConnection connection = null; InputStream inputStream; int bytesRead;
                    try {
                        URL url = new URL(callUrl);
                        if (url.getProtocol().equalsIgnoreCase("http")) {
                            connection = (HttpURLConnection) url.openConnection();
                        } else {
                            connection = (HttpsURLConnection) url.openConnection();
                        }
                        connection.setRequestProperty("User-Agent", "Roku");
                        // Connecting and reading each give up after 6000 ms by throwing an
                        // IOException, which the catch below prints.
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);

                        // build data
                        byte[] dataJson = new byte[0];
                        // The outer KitKat check already holds here, so the body is always zero
                        // bytes.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            dataJson = "".getBytes(StandardCharsets.UTF_8);
                        }
                        int dataLength = dataJson.length;

                        // set data length and MIME
                        connection.setFixedLengthStreamingMode(dataLength);

                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                        // let's send
                        connection.connect();


                        // write data
                        OutputStream os = connection.getOutputStream();
                        // On a write failure the stream is closed quietly and the original error
                        // is rethrown, so a failure while closing cannot replace it.
                        try {
                            os.write(dataJson);
                        } catch (Throwable writeError) {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (Throwable closeError) {
                                }
                            }
                            throw writeError;
                        }
                        if (os != null) {
                            os.close();
                        }

                        // An error status from the device makes getInputStream throw, which lands
                        // in the IOException catch.
                        inputStream = connection.getInputStream();

                        byte[] buffer = new byte[4096];

                        // Stops when read returns -1 at end of stream; for example, a 5000-byte
                        // response is copied as 4096 bytes and then 904.
                        while ((bytesRead = inputStream.read(buffer)) > 0) {
                            if (responseBuffer == null) {
                                responseBuffer = new ByteArrayOutputStream();
                            }
                            responseBuffer.write(buffer, 0, bytesRead);
                        }

                    } catch (IOException cause) {
                        cause.printStackTrace();
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Builds the same keypress URL as sendBackspace, with the given key's value as the last path
     * segment.
     */
    private void sendKey (RemoteKey key) {
        StringBuilder url = new StringBuilder();
        url.append("http://").append(MainActivity_Roku.selectedIp).append(":").append(8060).append("/").append("keypress/").append(key.getValue());
        url.toString();
        postRequest(url);

    }
    /**
     * Each tap sends the key and then clears the text box; clearing fires the watcher, which sends
     * one backspace for each character previousText held.
     */
    private void bindKeyButton(final RemoteKey key, int id) {

            Button button = findViewById(id);
            button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   sendKey(key);
                   clearInput();
               }
           });

    }

    /**
     * Example: for text "a b", Uri.encode gives "a%20b", which is appended directly after the LIT_
     * value.
     */
    private void sendText (String text) {
        StringBuilder url = new StringBuilder();
        // The LIT_ value is followed directly by the percent-encoded typed text in the path, so
        // each character typed or pasted becomes one literal-input request.
        url.append("http://").append(MainActivity_Roku.selectedIp).append(":").append(8060).append("/").append("keypress/").append(RemoteKey.LIT_.getValue() + Uri.encode(text));
        url.toString();
        postRequest(url);
    }

    /**
     * Waits 500 ms on a background thread, then on the UI thread restores the text box's look and
     * icons and clears keyboardShown, ending the window in which focus loss is ignored.
     */
    private class KeyboardDelayTask extends AsyncTask<Void, Void, String> {

        public KeyboardDelayTask() {
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // An interruption is swallowed, and onPostExecute still runs.
                Thread.sleep(500);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Scrolls the ScrollView to its bottom before focus returns to the text box.
            scrollView.fullScroll(android.widget.ScrollView.FOCUS_DOWN);
            searchIcon.setVisibility(View.VISIBLE);
            voiceSearchButton.setVisibility(View.VISIBLE);
            editText.setBackground(savedBackground);
            editText.requestFocus();
            keyboardShown = false;
        }

    }

    /**
     * Emptying the text fires onTextChanged, which sends backspaces for the old content and resets
     * previousText to "".
     */
    private void clearInput () {
        editText.setText("");
        editText.clearFocus();
    }

    /**
     * Runs only while all three interstitials are non-null. The first one whose isLoaded() is true,
     * checked in the order 30, 10, no-floor, gets show(), and the other two are set to null. After
     * that the null check makes later calls do nothing.
     */
    private void releaseInterstitials() {
        if ((interstitialAd30 != null) && (interstitialAd10 != null) && (interstitialAdNoFloor != null)) {
            if (interstitialAd30.isLoaded()) {
                interstitialAd30.show();
                interstitialAdNoFloor = null;
                interstitialAd10 = null;
            } else if (interstitialAd10.isLoaded() && !interstitialAd30.isLoaded()) {
                interstitialAd10.show();
                interstitialAd30 = null;
                interstitialAdNoFloor = null;
            } else if (interstitialAdNoFloor.isLoaded() && (!interstitialAd10.isLoaded()) && (!interstitialAd30.isLoaded()) ) {
                interstitialAdNoFloor.show();
                interstitialAd10 = null;
                interstitialAd30 = null;
            }
        }
    }

    /**
     * Request code 0 is the value onActivityResult checks to pick up this result.
     */
    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        startActivityForResult(intent, 0);
    }

    /**
     * First step of the native ad fallback chain: 10, then 5, then no-floor, each tried only when
     * the one before it fails.
     */
    private void loadNativeAd10() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.roku_adv_10));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Each loaded ad replaces whatever the placeholder held, so a later unit's ad is
                // never stacked on an earlier one.
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_roku);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_gto_roku, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();


        builder.withNativeAdOptions(adOptions);

        // A failed load moves on to the next unit in the chain.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by loading the next ad unit
                loadNativeAd5();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * All three loads start at once and run independently, so which ads are loaded when
     * releaseInterstitials runs depends on timing.
     */
    private void loadInterstitials() {
        interstitialAd30 = new InterstitialAd(this);
        interstitialAd30.setAdUnitId(getString(R.string.roku_int_30));
        adRequest30 = new AdRequest.Builder().build();
        interstitialAd30.loadAd(adRequest30);
        interstitialAd10 = new InterstitialAd(this);
        interstitialAd10.setAdUnitId(getString(R.string.roku_int_10));
        adRequest10 = new AdRequest.Builder().build();
        interstitialAd10.loadAd(adRequest10);
        interstitialAdNoFloor = new InterstitialAd(this);
        interstitialAdNoFloor.setAdUnitId(getString(R.string.roku_int_nofloor));
        adRequestNoFloor = new AdRequest.Builder().build();
        interstitialAdNoFloor.loadAd(adRequestNoFloor);
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent i)
    {
        // Only results from startVoiceSearch that finished with RESULT_OK are used.
        if (request_code == 0 && result_code == Activity.RESULT_OK)
        {
            ArrayList<String> spoken = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            String topSpoken = spoken.get(0);
            // Setting the text runs the watcher: with previousText "" and result "hello", the
            // length grows by 5, "hello".replace("", "") stays "hello", and sendText posts it in
            // one request.
            editText.setText(topSpoken);
        }
        super.onActivityResult(request_code, result_code, i);
    }

    @Override
    public void onBackPressed(){
        // Shows a loaded interstitial, if there is one, before the default back handling.
        RemoteActivity_Roku.this.releaseInterstitials();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.roku_remote);
        loadInterstitials();
        loadNativeAd10();


        editText = findViewById(R.id.edit_textbox);
        voiceSearchButton = findViewById(R.id.voice_search_btn_roku);
        scrollView = findViewById(R.id.scroll_view_roku);
        searchIcon = findViewById(R.id.search_icon_roku);
        voiceSearchButton.setOnClickListener(new View.OnClickListener() {@Override
            public void onClick (View v){ startVoiceSearch();
            }
        });

        voiceSearchButton.requestFocus();
        keyboardInputLayout = findViewById(R.id.rl_keyboard_input_roku);
        // The keyboard input row stays hidden until the keyboard button makes it visible.
        keyboardInputLayout.setVisibility(View.GONE);
        bindKeyButton(RemoteKey.POWER_OFF, R.id.power_off_roku);
        bindKeyButton(RemoteKey.INPUTTUNER, R.id.tuner_roku);
        bindKeyButton(RemoteKey.INPUTAV1, R.id.av1_roku);
        bindKeyButton(RemoteKey.INPUTHDMI1, R.id.hdmi1_roku);
        bindKeyButton(RemoteKey.INPUTHDMI2, R.id.hdmi2_roku);
        bindKeyButton(RemoteKey.INPUTHDMI3, R.id.hdmi3_roku);
        bindKeyButton(RemoteKey.INPUTHDMI4, R.id.hdmi4_roku);
        bindKeyButton(RemoteKey.BACK, R.id.back_button_roku);
        bindKeyButton(RemoteKey.UP, R.id.up_button_roku);
        bindKeyButton(RemoteKey.HOME, R.id.home_button_roku);
        bindKeyButton(RemoteKey.LEFT, R.id.left_button_roku);
        bindKeyButton(RemoteKey.SELECT, R.id.select_button_roku);
        bindKeyButton(RemoteKey.RIGHT, R.id.right_button_roku);
        bindKeyButton(RemoteKey.INTANT_REPLAY, R.id.instant_replay_button_roku);
        bindKeyButton(RemoteKey.DOWN, R.id.down_button_roku);
        bindKeyButton(RemoteKey.INFO, R.id.info_button_roku);
        bindKeyButton(RemoteKey.REV, R.id.rev_button_roku);
        bindKeyButton(RemoteKey.PLAY, R.id.play_button);
        bindKeyButton(RemoteKey.FWD, R.id.fwd_button_roku);
        bindKeyButton(RemoteKey.VOLUME_UP, R.id.volumeUp_button_roku);
        bindKeyButton(RemoteKey.VOLUME_DOWN, R.id.volumeDowm_button_roku);
        bindKeyButton(RemoteKey.VOLUME_MUTE, R.id.volumeMute_button_roku);
        bindKeyButton(RemoteKey.CHANNELDOWN, R.id.channelDowm_button_roku);
        bindKeyButton(RemoteKey.CHANNELUP, R.id.channelUp_button_roku);

        Button appsList = findViewById(R.id.appsList_roku);
        appsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AppsListRoku.class);
                // An interstitial, if loaded, is shown before the apps list activity starts.
                releaseInterstitials();
                startActivity(i);
            }
        });

        // Saved before the background is cleared so KeyboardDelayTask can restore it.
        savedBackground = editText.getBackground();
        editText.setBackgroundResource(0);
        editText.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
                // Consumes the action only for DONE with a non-null DEL key-down event, sending
                // one backspace; otherwise it returns false and default handling continues.
                if ((actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) && (event != null) && (event.getKeyCode() == android.view.KeyEvent.KEYCODE_DEL) && (event.getAction() ==  android.view.KeyEvent.ACTION_DOWN)) {
                    sendBackspace();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Do nothing */
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                // Positive for insertions and pastes, zero for a same-length replacement, negative
                // for deletions.
                int lengthDifference = currentText.length() - previousText.length();
                // Field emptied: for example, previousText "abc" to "" sends three backspaces.
                if (currentText.equals("")) {
                    // text has been deleted, send a backspace.
                    int numberOfBackspacesRequired = (previousText.length() - currentText.length());
                    for (int i = 0; i < numberOfBackspacesRequired; i++) {
                        sendBackspace();
                    }
                    previousText = currentText;
                } else if (lengthDifference > 1) {
                    String cmd = currentText.replace(previousText, "");// new text has been pasted from clip
                    previousText = currentText;
                    sendText(cmd);
                } else {
                    String cmd = null;
                    // The last character is taken as the typed one: "ab" to "abc" sends "c", and
                    // "abc" to "abd" (difference 0) sends "d".
                    if (currentText.length() > 0)
                    {
                        cmd = currentText.substring(currentText.length() - 1); // insertion and replacement
                    }
                    // A shorter but non-empty text, such as "abc" to "ab", sends a backspace
                    // instead of a character.
                    if (previousText.length() > currentText.length()) {
                        // text has been deleted, send a backspace.
                        cmd = "BACKSPACE";
                    }

                    previousText = currentText;
                    if (cmd != null) {
                        // A one-character substring can never equal "BACKSPACE", so this marker
                        // only comes from the deletion check above.
                        if (cmd.equals("BACKSPACE")) {
                            sendBackspace();

                        } else {
                            sendText(cmd);
                        }
                    }
                }
            }

            public void afterTextChanged(android.text.Editable s) {
                /* Do nothing */
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the search icons and keyboard only when focus leaves outside the keyboard
                // delay window.
                if(!hasFocus && !keyboardShown) {
                    searchIcon.setVisibility(View.INVISIBLE);
                    voiceSearchButton.setVisibility(View.INVISIBLE);
                    editText.setBackgroundResource(0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            android.content.Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                }

            }
        });

        Button keyboardButton = findViewById(R.id.keyboard_button_roku);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                keyboardInputLayout.setVisibility(View.VISIBLE);

                // keyboardShown is set and the delay task started before focus moves, so the focus
                // changes that follow do not hide the icons.
                keyboardShown = true;
                KeyboardDelayTask task = new KeyboardDelayTask();
                task.execute(new Void[0]);
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);

            }
        });
    }

    /**
     * Last step of the fallback chain; a failure here is ignored, and the placeholder keeps
     * whatever it already showed.
     */
    public void loadNativeAdNoFloor() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.roku_adv_nofloor));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_roku);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_gto_roku, null);

                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();


        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        // Logged as soon as the load request is started, whether or not an ad later arrives.
        Log.d("log_pa_native_all", "pa_ad_all");
    }

    /**
     * Second step of the chain, reached only when the 10 unit fails; its own failure moves on to
     * the no-floor unit.
     */
    public void loadNativeAd5() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.roku_adv_5));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_roku);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_gto_roku, null);
                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .a(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .c(2)
                .a(true)
                .build();


        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by loading the next ad unit
                loadNativeAdNoFloor();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
