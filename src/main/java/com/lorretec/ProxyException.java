/*
 * Unchecked exception built from a message or wrapping a cause; the wrapping constructor throws
 * when the cause is null.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public final class ProxyException extends RuntimeException {
    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable th) {
        super(th);
        Intrinsics.checkNotNullExpressionValue(th, "t");
    }
}
