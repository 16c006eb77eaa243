/*
 * Runs the home screen that follows the logo screen. onCreate reads the ad flags that _LogoScreen
 * keeps in its statics, runs the consent request and then ad start-up, and shows a native ad or
 * starts one loading. It wires each button to its activity and fills the favourites list from
 * DeviceDatabase. loadFavourites relies on the static database, list and container fields that
 * onCreate sets first, and onResume rereads the ad flags and reloads favourites each time the
 * screen returns.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.tvremote.DeviceDatabase;
import app.tvremote.DeviceItem;
import app.tvremote.DeviceListAdapter;
import app.tvremote.ModelDatabase;
import app.tvremote.RemoteLauncher;
import review.ReviewHelper;
import tv.smart.remote.select.SmartRemoteSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;
import cysalin.universaltvremotecontrol.tvremotecontrol.irremote._GoToRemote;

import w5.c_2;
import w5.d_2;
import w5.e_2;
import w5.f_2;

/**
 * Static fields are shared across instances of this activity and with other classes in the
 * package, so a new instance overwrites them in onCreate.
 */
public class _FirstScreen extends Activity {
    public static String appPrefix;
    static ModelDatabase modelDatabase;
    static DeviceDatabase deviceDatabase;
    static ListView favouriteDevicesList;
    private static LinearLayout favouritesContainer;
    public static boolean quitRequested;
    public static String devPrefix;
    /**
     * Raw list that loadFavourites clears and refills with the latest search result, so it always
     * mirrors what the favourites list shows.
     */
    public static ArrayList cachedDevices = new ArrayList();
    /**
     * Process-wide guard for this class's initializeAds. It is a separate object from
     * _LogoScreen.adsInitialized, so each class guards its own call.
     */
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * These ids start at 0 when unset. The rate-us click compares each one with a fixed value from
     * 1 to 6.
     */
    int smartRateUsId;
    int androidRateUsId;
    int sonyRateUsId;
    int rokuRateUsId;
    int vizioRateUsId;
    int samsungRateUsId;
    Button infoHelpButton;
    Button infoConsentButton;
    /**
     * Boxed Boolean, assigned only inside the try in onCreate.
     */
    Boolean hasIrBlaster;
    Boolean landscapeLocked;
    RelativeLayout rateUsLayout;
    RelativeLayout shareLayout;
    RelativeLayout smartRemoteLayout;
    RelativeLayout irRemoteLayout;
    RelativeLayout noAdsLayout;
    ImageView customerSupportImage;
    Random random;
    LinearLayout adContainer;
    FirebaseAnalytics analytics;
    boolean introShown;
    private c_2 consentInformation;
    /**
     * sendSupportEmail picks one entry at random; with a single entry nextInt(1) always returns 0,
     * so this address is always used.
     */
    String[] supportEmails = {
            "support@mail.example"
    };

    /**
     * Builds the request parameters, then passes showConsentForm as the success callback and
     * logConsentError as the failure callback. The check right after the request may start ads at
     * once, and onConsentUpdateError checks again later; the guard in initializeAds makes any
     * repeat call return early.
     */
    private void requestConsentThenAds() {
        d_2 params = new d_2.a_2()
                .b(false)
                .a();
        consentInformation = f_2.a(this);
        consentInformation.a(this, params,
                () -> showConsentForm(),
                error -> logConsentError(error));
        if (consentInformation.b()) initializeAds();
    }

    private void initializeAds() {
        // getAndSet returns the old value, so only the first call sees false and goes on; every
        // later call, from any instance, returns here.
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
    }

    /**
     * Callback for showConsentForm. The error is null-checked here, unlike in logConsentError, and
     * ads are started after the form whether or not an error came back, as long as
     * consentInformation.b() holds.
     */
    private void onConsentUpdateError(e_2 error) {
        if (error != null)
            Log.w("ContentValues", String.format("%s: %s", error.a(), error.b()));
        if (consentInformation.b()) initializeAds();
    }

    private void showConsentForm() {
        f_2.b(this, error -> onConsentUpdateError(error));
    }

    private static void logConsentError(e_2 error) {
        Log.w("ContentValues",
                String.format("%s: %s", error.a(), error.b()));
    }

    /**
     * Both callers pass an empty modelName. The click handler is set again on each call, replacing
     * the previous one.
     */
    public void loadFavourites(final Context context, String modelName) {
        List models = deviceDatabase.searchDevices(modelName);
        cachedDevices.clear();
        cachedDevices.addAll(models);
        // INVISIBLE rather than GONE keeps the container's space when there are no favourites.
        favouritesContainer.setVisibility(models.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        favouriteDevicesList.setAdapter(new DeviceListAdapter(context, models, true));
        favouriteDevicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // The row identifies its device only through the text of its txt_modal_id view, so
                // the adapter's row layout must keep that id.
                String deviceId = ((TextView) view.findViewById(R.id.txt_modal_id)).getText().toString();
                List list = _FirstScreen.deviceDatabase.findDevice(deviceId);
                ((DeviceItem) list.get(0)).prepareItem();
                String remoteId = ((DeviceItem) list.get(0)).getRemoteId();
                ((DeviceItem) list.get(0)).incrementCount();
                ((DeviceItem) list.get(0)).resetItem();
                String isSmartEnabled = ((DeviceItem) list.get(0)).isSmartEnabled();
                String isBrandEnabled = ((DeviceItem) list.get(0)).isBrandEnabled();
                // Each flag is checked on its own, so a device marked "true" for both launches the
                // smart remote and then the brand remote.
                if (isSmartEnabled.equals("true")) {
                    new RemoteLauncher(context).launchSmartRemote(remoteId);
                }
                if (isBrandEnabled.equals("true")) {
                    new RemoteLauncher(context).launchBrandRemote(remoteId);
                }
                // The interstitial is requested after the remote launch and is skipped when the
                // removal flag read from preferences is set.
                if (!_LogoScreen.interstitialAdsRemoved) {
                    InterstitialAdHelper.showInterstitial(_FirstScreen.this);
                }
            }
        });
    }

    /**
     * Builds a mailto URI with the encoded subject and body, both empty here. ACTION_SENDTO is
     * matched only by apps that handle mailto.
     */
    protected void sendSupportEmail() {
        int randomIndex = random.nextInt(supportEmails.length);
        String email = supportEmails[randomIndex];
        String subject = "";
        String message = "";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.DialogStyle);
        alertDialogBuilder.setTitle("Share your experience by:");
        alertDialogBuilder.setMessage(getString(R.string.request) + "\n\n" + getString(R.string.requestTV) + "\n\n" + getString(R.string.feedback)).setPositiveButton("Share App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share.putExtra(Intent.EXTRA_TEXT, "This is a Universal TV remote control app. Download Now to use your phone as a Smart TV Remote!");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=eesti.universal.tv.remote.control");
                startActivity(Intent.createChooser(share, "Share"));
                Bundle params = new Bundle();
                analytics.logEvent("ShareApp", params);
            }
        }).setNeutralButton("Quit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // quitRequested is static, so other screens can read it after this one finishes;
                // _LogoScreen resets it to false on its next start.
                quitRequested = true;
                finish();
            }
        }).setNegativeButton("Premium App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("market://details?id=example.universal.tv.remote.tvremote.control.pro");
                Intent premium = new Intent("android.intent.action.VIEW", uri);
                startActivity(premium);
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The returned preferences object is not kept.
        this.getSharedPreferences("SelectThemePrefsFile", Context.MODE_PRIVATE);

        appPrefix = "universal.";
        // Masking screenLayout isolates the size class; only extra-large screens get an
        // unspecified orientation, and all others keep the manifest setting.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        landscapeLocked = false;
        // The orientation request and flags above are set before super.onCreate, and
        // setContentView must come before any findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_screen);
        adContainer = (LinearLayout) findViewById(R.id.adsContainer_fs);
        quitRequested = false;
        devPrefix = "tv.";
        analytics = FirebaseAnalytics.getInstance(this);
        consentInformation = f_2.a(this);
        requestConsentThenAds();
        ReviewHelper.init(this);
        // introShown starts equal to the native-ads-disabled flag read by _LogoScreen.
        introShown = _LogoScreen.nativeAdsDisabled;
        if (!_LogoScreen.nativeAdsDisabled) {
            // Reuses a native ad that _LogoScreen already loaded when one is stored; otherwise
            // this starts a fresh load into this screen's placeholder.
            NativeAdHelper.showNativeAd(this, NativeAdHelper.nativeAdHigh, NativeAdHelper.nativeAdMedium, NativeAdHelper.nativeAdLow);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        random = new Random();
        // Emptied here because the static list may still hold devices from an earlier instance;
        // loadFavourites refills it further down.
        cachedDevices.clear();
        try {
            // Set from the consumer IR feature flag; the rate-us click reads it.
            hasIrBlaster = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fs_hasIR_exception", String.valueOf(e));
        }
        smartRateUsId = getSharedPreferences("smart_rate_us", MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUsId = getSharedPreferences("android_rate_us", MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUsId = getSharedPreferences("roku_rate_us", MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUsId = getSharedPreferences("sony_rate_us", MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        vizioRateUsId = getSharedPreferences("vizio_rate_us", MODE_PRIVATE).getInt("vizio_rate_us_id", 0);
        samsungRateUsId = getSharedPreferences("samsung_rate_us", MODE_PRIVATE).getInt("samsung_rate_us_id", 0);
        noAdsLayout = (RelativeLayout) findViewById(R.id.rl_no_ads_fs);
        noAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inApp = new Intent(_FirstScreen.this, InAppActivity.class);
                startActivity(inApp);
                Bundle params = new Bundle();
                analytics.logEvent("RemoveAds_fs_Button", params);
            }
        });
        rateUsLayout = (RelativeLayout) findViewById(R.id.rl_rate_us_fs);
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the Play Store if the device has an IR blaster or any stored rate-us id
                // holds its expected value, for example smart_rate_us_id equal to 1. Otherwise it
                // opens OneScreenActivity.
                if (hasIrBlaster || smartRateUsId == 1 || androidRateUsId == 2 || rokuRateUsId == 3 || sonyRateUsId == 4 || vizioRateUsId == 5 || samsungRateUsId == 6) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=example.universal.tv.remote.control");
                    Intent goToRateUs = new Intent("android.intent.action.VIEW", uri);
                    startActivity(goToRateUs);
                    Bundle params2 = new Bundle();
                    analytics.logEvent("Rate_Us_PlayStore", params2);
                } else {
                    Intent goToRateUs = new Intent(_FirstScreen.this, OneScreenActivity.class);
                    startActivity(goToRateUs);
                    Bundle params2 = new Bundle();
                    analytics.logEvent("Rate_Us_OneScreenActivity", params2);
                }
            }
        });
        customerSupportImage = (ImageView) findViewById(R.id.customer_support);
        customerSupportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSupportEmail();
                Bundle params = new Bundle();
                analytics.logEvent("Customer_Support", params);
            }
        });
        infoHelpButton = (Button) findViewById(R.id.info_help);
        infoHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                analytics.logEvent("Info_fs", params);
                Intent infoActivityIntent = new Intent(_FirstScreen.this, Info_help.class);
                startActivity(infoActivityIntent);
            }
        });
        infoConsentButton = (Button) findViewById(R.id.info_consent);
        // The button is hidden, so its listener runs only if something later makes it visible. A
        // click finishes this screen after starting the consent activity.
        infoConsentButton.setVisibility(View.GONE);
        infoConsentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent consentActivityIntent = new Intent(_FirstScreen.this, _Consent_activity.class);
                startActivity(consentActivityIntent);
                finish();
            }
        });
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_fs);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                share.putExtra(Intent.EXTRA_TEXT, "This is a Universal TV remote control app. Download Now to use your phone as a Smart TV Remote!");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=example.universal.tv.remote.control");
                startActivity(Intent.createChooser(share, "share"));
                Bundle params = new Bundle();
                analytics.logEvent("ShareApp", params);
            }
        });
        favouriteDevicesList = (ListView) findViewById(R.id.listview_favourite_devices);
        favouritesContainer = (LinearLayout) findViewById(R.id.ll_listview_fs);
        // The databases must exist before loadFavourites, which reads the static deviceDatabase.
        modelDatabase = new ModelDatabase(this);
        deviceDatabase = new DeviceDatabase(this);
        loadFavourites(this, "");
        Button myFavourites = (Button) findViewById(R.id.my_favourites);
        myFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context; starting an activity from it works here because
                // this screen runs inside a task.
                Intent goToActivity = new Intent(_FirstScreen.this.getApplicationContext(), _MyFavourites.class);
                startActivity(goToActivity);
            }
        });
        smartRemoteLayout = (RelativeLayout) findViewById(R.id.rl_select_smart_remote);
        smartRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToSmartFragment = new Intent(_FirstScreen.this, SmartRemoteSelectActivity.class);
                startActivity(goToSmartFragment);
                Bundle params = new Bundle();
                analytics.logEvent("Smart_Remotes_fs_button", params);
            }
        });
        irRemoteLayout = (RelativeLayout) findViewById(R.id.rl_select_ir_remote);
        irRemoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // item_id and content_type are the parameter keys Firebase Analytics defines for
                // its select_content event.
                params.putString("item_id", "IR_Remote");
                params.putString("content_type", "fs_IR_button");
                analytics.logEvent("select_content", params);
                Intent goToIR = new Intent(_FirstScreen.this, _GoToRemote.class);
                startActivity(goToIR);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The flags are reread on every resume and copied into _LogoScreen's statics, so a
        // purchase made in InAppActivity takes effect when the user comes back.
        _LogoScreen.nativeAdsDisabled = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE).getBoolean("utrc_tv_remove_native_ads_id", false);
        _LogoScreen.interstitialAdsRemoved = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE).getBoolean("utrc_tv_remove_interstitial_ads_id", false);
        Log.d("log_ad_all", String.valueOf(_LogoScreen.nativeAdsDisabled));
        Log.d("log_ad_interstitial", String.valueOf(_LogoScreen.interstitialAdsRemoved));
        // Only hides the views; nothing here shows them again when the flag is false.
        if (_LogoScreen.nativeAdsDisabled) {
            noAdsLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
        appPrefix = "universal.";
        // Reloading on resume shows favourites that were added or changed on other screens.
        loadFavourites(this, "");
        // Only the first four rate-us ids are refreshed here; the vizio and samsung ids keep the
        // values read in onCreate.
        smartRateUsId = getSharedPreferences("smart_rate_us", MODE_PRIVATE).getInt("smart_rate_us_id", 0);
        androidRateUsId = getSharedPreferences("android_rate_us", MODE_PRIVATE).getInt("android_rate_us_id", 0);
        rokuRateUsId = getSharedPreferences("roku_rate_us", MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        sonyRateUsId = getSharedPreferences("sony_rate_us", MODE_PRIVATE).getInt("sony_rate_us_id", 0);
        super.onResume();
    }
}
