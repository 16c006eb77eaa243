/*
 * Overrides the Kotlin platform hook for attaching suppressed exceptions. When the Android SDK
 * level is 19 or more, or when no level can be read, it calls Throwable.addSuppressed directly;
 * otherwise it uses the base implementation.
 */
package remote.errors;

import kotlin.internal.PlatformImplementations;

public class ThrowableSupport extends PlatformImplementations {
    private final boolean isSdkAtLeast(int sdkVersion) {
        Integer sdkInt = SdkVersionHolder.sdkVersion;
        // A null level counts as new enough; this is the case off Android, where Class.forName
        // cannot find the Build class.
        return sdkInt == null || sdkInt.intValue() >= sdkVersion;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * Nested holder class: its static block runs once, on the first read of sdkVersion, so the
     * reflective lookup happens at most once.
     */
    private static final class SdkVersionHolder {
        public static final SdkVersionHolder instance = new SdkVersionHolder();
        public static final Integer sdkVersion;

        // Reads the SDK level reflectively; stays null when unavailable or not positive.
        static {
            Integer sdkInt;
            Integer result = null;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            if (!(sdkInt == null || sdkInt.intValue() <= 0)) {
                result = sdkInt;
            }
            sdkVersion = result;
        }
    }
}
