/*
 * Holds a singleton, a shared EMPTY MethodHolder whose three methods are null, and a mutable
 * static cache slot of that type that starts null.
 */
package com.lorretec;

import java.lang.reflect.Method;

/**
 * 反射缓存
 */
public final class ReflectCache {
    public static final ReflectCache INSTANCE = new ReflectCache();

    public static final MethodHolder EMPTY = new MethodHolder(null, null, null);
    public static MethodHolder cache;

    /**
     * Groups get, set and remove Method objects; any of them may be null, as EMPTY shows.
     */
    public static final class MethodHolder {
        public final Method getMethod, setMethod, removeMethod;
        public MethodHolder(Method getMethod, Method setMethod, Method removeMethod) {
            this.getMethod = getMethod;
            this.setMethod = setMethod;
            this.removeMethod = removeMethod;
        }
    }
}
