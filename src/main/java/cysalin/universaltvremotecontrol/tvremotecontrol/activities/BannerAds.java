/*
 * Holds up to three loaded native ads in static fields that every screen shares, and puts one of
 * them into the current activity's ad container. showBannerAd picks the ad, or loads one when it
 * has none, and show inflates the ad view and replaces whatever the container held.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

/**
 * The native ad at the foot of the remote screens, shown into adsContainer_multi_remotes or
 * adsContainer_single_remote, whichever the screen has.
 */
public abstract class BannerAds {
    public static NativeAd bannerAdHigh;
    public static NativeAd bannerAdMedium;
    public static NativeAd bannerAdLow;

    /**
     * Shows the first of the three ads that has loaded. With none loaded it starts a load, which
     * keeps the ad for later screens and shows it on arrival.
     */
    public static void showBannerAd(Activity activity, NativeAd high, NativeAd medium, NativeAd low) {
        // The first non-null ad wins. With high null and medium set, medium is shown and low is
        // ignored.
        NativeAd ad = high != null ? high : medium != null ? medium : low;
        if (ad != null) {
            show(activity, ad);
            return;
        }
        // The load uses the high unit and stores its result only in bannerAdHigh, so a later call
        // that passes bannerAdHigh shows it without loading again.
        new AdLoader.Builder(activity, activity.getString(R.string.native_advanced_remote_high))
                .forNativeAd(loaded -> {
                    bannerAdHigh = loaded;
                    show(activity, loaded);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void show(Activity activity, NativeAd ad) {
        ViewGroup container = activity.findViewById(R.id.adsContainer_multi_remotes);
        // The multi-remote container is tried first. If the layout has neither id, nothing is
        // shown.
        if (container == null) container = activity.findViewById(R.id.adsContainer_single_remote);
        if (container == null) return;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified_wifi_list_flash, container, false);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.setNativeAd(ad);
        // Clearing the container first keeps at most one ad view in it when this runs again.
        container.removeAllViews();
        container.addView(adView);
    }
}
