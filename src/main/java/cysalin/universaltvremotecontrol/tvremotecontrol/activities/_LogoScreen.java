/*
 * Runs the logo screen shown at launch. It reads the ad-removal flags and the stored use count
 * into static fields that _FirstScreen and NativeAdHelper read later, starts the consent request
 * and ad start-up, and preloads a native ad and an interstitial unless they are removed. A
 * countdown of 2 or 4 seconds then opens _FirstScreen, either directly or once the app-open ad
 * shown through the AppOpenAdsClass application is dismissed.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import kb.ConfigManager;
import review.ReviewHelper;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

import w5.c_2;
import w5.d_2;
import w5.e_2;
import w5.f_2;

public class _LogoScreen extends Activity {
    /**
     * The flags below are public statics shared with the other activities; _FirstScreen's onResume
     * overwrites nativeAdsDisabled and interstitialAdsRemoved.
     */
    public static boolean nativeAdsRemoved;
    public static boolean introDone;
    public static boolean interstitialReady;
    public static boolean nativeAdsDisabled;
    public static boolean interstitialAdsRemoved;
    public static int lastUseCount;
    public static int userUseCount;
    public static String packagePrefix = "eesti.";
    public static ConfigManager adManager;
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    private long secondsLeft;
    private c_2 consentInformation;

    /**
     * Same sequence as in _FirstScreen, but the success callback here is onConsentReady, so this
     * screen shows no form.
     */
    private void requestConsentThenAds() {
        d_2 params = new d_2.a_2()
                .b(false)
                .a();
        consentInformation = f_2.a(this);
        consentInformation.a(this, params,
                () -> onConsentReady(),
                error -> logConsentError(error));
        if (consentInformation.b()) initializeAds();
    }

    private static void onConsentReady() {
    }

    private static void logConsentError(e_2 error) {
        Log.w("ContentValues",
                String.format("%s: %s", error.a(), error.b()));
    }

    /**
     * Ticks once per second; only onFinish moves to the next screen.
     */
    private void startCountdown(long durationInSeconds) {
        new CountDownTimer(durationInSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: with 3500 ms left, 3500 / 1000 is 3, plus 1 gives 4.
                secondsLeft = (millisUntilFinished / 1000L) + 1;
            }

            @Override
            public void onFinish() {
                secondsLeft = 0L;
                // When interstitials are removed, the app-open ad is skipped as well and
                // _FirstScreen opens at once.
                if (interstitialAdsRemoved) {
                    Intent intent = new Intent(_LogoScreen.this, _FirstScreen.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                Application application = getApplication();
                // If the Application is not an AppOpenAdsClass, the cast below would fail, so the
                // screen moves on without an ad.
                if (!(application instanceof AppOpenAdsClass)) {
                    Log.e("AppOpenManager", "Failed to cast application to MyApplication.");
                    Intent intent = new Intent(_LogoScreen.this, _FirstScreen.class);
                    startActivity(intent);
                    introDone = false;
                    finish();
                    return;
                }
                AppOpenAdsClass appOpenAdManager = (AppOpenAdsClass) application;
                // Here the next screen is started only from onAdDismissed, so leaving this screen
                // depends on AppOpenAdsClass calling that callback.
                appOpenAdManager.showAdIfAvailable(
                        _LogoScreen.this,
                        new AppOpenAdsClass.AdDismissedCallback() {
                            @Override
                            public void onAdDismissed() {
                                Intent intent = new Intent(_LogoScreen.this, _FirstScreen.class);
                                startActivity(intent);
                                finish();
                            }
                        });
            }
        }.start();

    }

    private void initializeAds() {
        if (adsInitialized.getAndSet(true)) return;
        MobileAds.initialize(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are read before anything else in onCreate, because the ad preload steps below
        // branch on them.
        SharedPreferences userIdPreference = getSharedPreferences("utrc_tv_remove_native_ads", MODE_PRIVATE);
        nativeAdsDisabled = userIdPreference.getBoolean("utrc_tv_remove_native_ads_id", false);
        SharedPreferences userIdPreference2 = getSharedPreferences("utrc_tv_remove_interstitial_ads", MODE_PRIVATE);
        interstitialAdsRemoved = userIdPreference2.getBoolean("utrc_tv_remove_interstitial_ads_id", false);
        SharedPreferences userInApp = getSharedPreferences("user_use_count_inappReview", MODE_PRIVATE);
        userUseCount = userInApp.getInt("user_use_count_inappReview_id", 0);
        Log.d("user_use_count_fs", String.valueOf(userUseCount));
        Log.d("log_ad_all", String.valueOf(nativeAdsDisabled));
        Log.d("log_ad_interstitial", String.valueOf(interstitialAdsRemoved));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_screen);
        consentInformation = f_2.a(this);
        requestConsentThenAds();
        // adManager must be set before the preload below, which reads it through the static field.
        adManager = ConfigManager.getInstance();
        if (!_LogoScreen.nativeAdsDisabled) {
            NativeAdHelper.loadHighNativeAd(this);
        }
        if (!_LogoScreen.interstitialAdsRemoved) {
            _LogoScreen.adManager.preloadAd(this);
        }
        // Interstitial-free users wait 2 seconds instead of 4.
        long remaining = interstitialAdsRemoved ? 2L : 4L;
        startCountdown(remaining);
        _FirstScreen.quitRequested = false;
        ReviewHelper.init(this);
        ReviewHelper.start();
        packagePrefix = "eesti.";
        lastUseCount = userUseCount;
        // The stored count is read with a default of 0, so for any non-negative stored value the
        // count goes up by one and is saved: 3 becomes 4, while lastUseCount keeps 3. apply writes
        // to disk in the background.
        if (lastUseCount >= 0) {
            userUseCount++;
            Log.d("user_use_count", String.valueOf(lastUseCount));
            SharedPreferences.Editor userInApp1 = getSharedPreferences("user_use_count_inappReview", MODE_PRIVATE).edit();
            userInApp1.putInt("user_use_count_inappReview_id", userUseCount);
            userInApp1.apply();
        }
        // Both flags are reset on every launch of this screen.
        introDone = false;
        interstitialReady = false;
    }
}
