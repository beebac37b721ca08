package com.lorretec;

/**
 * Abstract store of long values addressed by a string key.
 */
public abstract class KeyValueStore {
    public abstract long getLong(String key);

    public abstract void putLong(String key, long value);
}
