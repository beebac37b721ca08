package com.lorretec;

import java.util.concurrent.Callable;

public final class LazyStringCall implements Callable {
    public final String value;

    @Override
    public final Object call() {
        String str = this.value;
        // Values starting with "p" in any case, or exactly "mitv", go through the mapper; others
        // return unchanged.
        if (str.toLowerCase().startsWith("p") || str.equals("mitv")) {
            return ((StringMapper.Holder) null).delegate.map(str);
        }
        return str;
    }

    public LazyStringCall(String value) {
        this.value = value;
    }
}
