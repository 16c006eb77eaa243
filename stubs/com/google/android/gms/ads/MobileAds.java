// Stand-in for the Mobile Ads SDK (not served): initialization does nothing, since no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
