// Stand-in for the Mobile Ads SDK (not served): the newer ad view, a plain frame holding the
// asset views like the older one.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdView extends UnifiedNativeAdView {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; the SDK registers it here.
     */
    public void setNativeAd(NativeAd ad) {
    }
}
