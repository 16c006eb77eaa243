// Stand-in for the Mobile Ads SDK (not served): a plain frame, so the ad layouts inflate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Renders no media, unlike the SDK's view.
 */
public class MediaView extends com.google.android.gms.ads.formats.MediaView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
