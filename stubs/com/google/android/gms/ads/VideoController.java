// Stand-in for the Mobile Ads SDK (not served). a() is the only name the code calls for "has
// video content"; with no ad there is none.
package com.google.android.gms.ads;

public class VideoController {
    public boolean a() {
        return false;
    }

    /**
     * The callbacks are dropped; the SDK calls them on video events.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
