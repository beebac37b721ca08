package com.lorretec;

public final class ProxyException extends RuntimeException {
    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable th) {
        super(th);
        KotlinIntrinsics.checkNotNullExpressionValue(th, "t");
    }
}
