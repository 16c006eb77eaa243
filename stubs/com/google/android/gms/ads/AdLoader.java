// Stand-in for the Mobile Ads SDK (not served): a native ad load never finds an ad, so it ends
// in the listener's failure callback on the main thread and the caller's fallback chain runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never loads an ad: it only posts both failure callbacks. The real AdLoader requests an ad
     * for its ad unit and, when one loads, calls the listener given to forNativeAd.
     */
    public void loadAd(AdRequest request) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdFailedToLoad(LoadAdError.NO_FILL);
            listener.onAdFailedToLoad(new LoadAdError());
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener loaded) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
