// Stand-in for the Mobile Ads SDK (not served): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The SDK's "no fill" code: the stand-in never has an ad to serve. */
    public static final int NO_FILL = 3;
}
