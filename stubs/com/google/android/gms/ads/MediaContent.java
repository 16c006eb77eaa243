// Stand-in for the Mobile Ads SDK (not served): a native ad's media.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
