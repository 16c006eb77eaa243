// Stand-in for the Mobile Ads SDK (not served): the load callbacks; every load ends in a failure.
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdLoaded, onAdOpened, onAdClosed and onAdClicked, which this stub
 * lacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
