// Stand-in for the Mobile Ads SDK (not served). The builder's a, c, d and f are the only names
// the code calls them by.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Every setter here drops its argument, so build() returns options that set nothing.
         */
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public Builder a(boolean value) {
            return this;
        }

        public Builder c(int value) {
            return this;
        }

        public Builder d(int value) {
            return this;
        }

        public Builder f(boolean value) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
