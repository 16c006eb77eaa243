/*
 * A lazily created, process-wide singleton holding at most one interstitial. preloadAd starts a
 * fresh load and replaces any earlier ad. showAd shows the ad only once the SDK reports it loaded;
 * otherwise it starts a new load.
 */
package kb;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The one interstitial manager: _LogoScreen preloads an interstitial, and the screens show it
 * through showAd. An ad that has not loaded is not shown, and showAd then asks for the next one.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private InterstitialAd interstitialAd;

    /**
     * synchronized so that two threads calling first cannot each create an instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) instance = new ConfigManager();
        return instance;
    }

    public void preloadAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.ir_interstitial_ad_40));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Dropping the shown ad means the next showAd finds null and preloads, so the same ad
            // is never shown twice.
            interstitialAd = null;
        } else {
            preloadAd(activity);
        }
    }
}
