/*
 * Shows an interstitial ad on the given activity through the shared ConfigManager instance, and
 * does nothing when getInstance returns null.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;

import kb.ConfigManager;

public abstract class InterstitialAdHelper {
    static ConfigManager adManager;

    public static void showInterstitial(Activity activity) {
        adManager = ConfigManager.getInstance();
        if (adManager != null) {
            adManager.showAd(activity);
        }
    }
}
