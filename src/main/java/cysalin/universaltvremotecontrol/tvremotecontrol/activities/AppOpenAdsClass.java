/*
 * The app's Application class. showAdIfAvailable shows nothing and calls the callback at once, on
 * the caller's thread, so the caller's next step runs before showAdIfAvailable returns.
 */
package cysalin.universaltvremotecontrol.tvremotecontrol.activities;

import android.app.Activity;
import android.app.Application;

/**
 * The Application. It shows an app-open ad when one has loaded; the ads SDK serves none here, so
 * showAdIfAvailable hands straight on to the callback.
 */
public class AppOpenAdsClass extends Application {

    /** Told when the app-open ad is gone, or when there was none to show. */
    public interface AdDismissedCallback {
        void onAdDismissed();
    }

    public void showAdIfAvailable(Activity activity, AdDismissedCallback callback) {
        callback.onAdDismissed();
    }
}
