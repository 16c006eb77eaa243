/*
 * Loads native ads and places them into the ad placeholder of the current activity.
 * loadHighNativeAd starts a load, and its callback stores the ad in a static field, sets a static
 * flag and inflates the ad at once. Later screens call showNativeAd, which reuses a stored ad when
 * its flag is set and otherwise starts a new load. All state is static, so a loaded ad and its
 * flag last for the whole process and are shared by every activity that calls in here.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import cysalin.universaltvremotecontrol.tvremotecontrol.R;

public abstract class NativeAdHelper {
    /**
     * These flags are only ever set to true, never reset, and showNativeAd checks them in order
     * high, medium, low, so the first loaded tier wins.
     */
    private static boolean highLoaded;
    private static boolean mediumLoaded;
    private static boolean lowLoaded;
    /**
     * Public so callers can pass the stored ads back into showNativeAd, as _FirstScreen does.
     */
    public static NativeAd nativeAdHigh;
    public static NativeAd nativeAdMedium;
    public static NativeAd nativeAdLow;


    /**
     * The activity is captured by the callback, so the ad is inflated into whichever activity
     * started the load, even if the user has moved on by the time it arrives.
     */
    public static void loadHighNativeAd(final Activity activity) {
        loadNativeAd(activity, R.string.native_advanced_remote_high, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The flag is set before inflating, so a showNativeAd call made after this point
                // reuses nativeAdHigh rather than loading again.
                highLoaded = true;
                nativeAdHigh = nativeAd;
                inflateNativeAd(activity, nativeAd);
                Log.d("N_Helper_", "HIGH");
            }
        });
    }

    /**
     * The error callback onAdFailedToLoad is empty, so a failed load leaves the flags false and the next
     * showNativeAd call loads again.
     */
    private static void loadNativeAd(final Activity activity, int adUnitId, NativeAd.OnNativeAdLoadedListener callback) {
        // The ad unit id is a string resource, resolved here through the activity.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(adUnitId));
        builder.forNativeAd(callback);
        VideoOptions videoOptions = new VideoOptions.Builder().b(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).d(2).f(true).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        };
        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        // A NullPointerException from loadAd is printed and dropped, so no flag changes and the
        // caller gets no signal.
        try {
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the inflated layout's asset views into the NativeAdView and fills them. A null ad
     * returns early, leaving the empty inflated layout to be added by the caller.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd == null) {
            return;
        }
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call to action is hidden with INVISIBLE rather than GONE, so the
        // layout keeps its space and does not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view is registered and filled, so the view is bound
        // with all its assets in place.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.a()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void a() {
                    super.a();
                }
            });
        }
    }

    /**
     * The parameters are used, not the static fields, so the caller decides which objects are
     * shown. If no flag is set, nothing appears until the high ad loads and its callback inflates
     * it.
     */
    public static void showNativeAd(Activity activity, NativeAd nativeAdHigh, NativeAd nativeAdMedium, NativeAd nativeAdLow) {
        if (highLoaded) {
            inflateNativeAd(activity, nativeAdHigh);
        } else if (mediumLoaded) {
            inflateNativeAd(activity, nativeAdMedium);
        } else if (lowLoaded) {
            inflateNativeAd(activity, nativeAdLow);
        } else {
            loadHighNativeAd(activity);
        }
    }

    /**
     * The placeholder lookup runs on the calling thread. If this activity's layout has no
     * fl_adplaceholder_fs, nothing is shown.
     */
    private static void inflateNativeAd(Activity activity, NativeAd nativeAd) {
        FrameLayout placeholder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder_fs);
        if (placeholder != null) {
            // The view work is posted to the UI thread, so this works the same when called from
            // the load callback or from onCreate.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps only one ad in the placeholder; without it, repeated
                    // calls would stack ad views.
                    placeholder.removeAllViews();
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_wifi_list_flash, null);
                    populateNativeAdView(nativeAd, adView);
                    placeholder.addView(adView);
                }
            });
        }
    }
}
