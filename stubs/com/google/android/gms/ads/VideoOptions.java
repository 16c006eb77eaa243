// Stand-in for the Mobile Ads SDK (not served). The builder's a(boolean) and b(boolean) are the
// only names the code calls them by.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The value is ignored, so built options set nothing.
         */
        public Builder a(boolean value) {
            return this;
        }

        public Builder b(boolean value) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
