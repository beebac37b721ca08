package com.lorretec;

import java.util.concurrent.Callable;

public final class LazyStringCall implements Callable {
    public final String value;

    @Override
    public final Object call() {
        String str = this.value;
        // Values starting with "p" in any case, or with "mitv", go through the P2P mapper; others
        // return unchanged.
        if (str.toLowerCase().startsWith("p") || str.startsWith("mitv")) {
            return ((ForceTvProxy.Holder) null).instance.resolve(str);
        }
        return str;
    }

    public LazyStringCall(String value) {
        this.value = value;
    }
}
