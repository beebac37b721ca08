/*
 * Attaches a secondary exception to a primary one as a suppressed exception when the Android API
 * level allows it, and otherwise leaves it to the base handler. The API level is read once, by
 * reflection, when SdkVersion loads.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableStrategy extends ThrowableHandler {

    @Override
    public void reportSuppressed(Throwable throwable, Throwable t) {
        Intrinsics.checkNotNullParameter(throwable, "cause");
        Intrinsics.checkNotNullParameter(t, "exception");
        // Android has addSuppressed from API 19. A null level, meaning the field could not be
        // read, also takes this path.
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt.intValue() >= 19) {
            throwable.addSuppressed(t);
        } else {
            super.reportSuppressed(throwable, t);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer version;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable e) {
                version = null;
            }
            sdkInt = version != null && version.intValue() > 0 ? version : null;
        }
    }
}
