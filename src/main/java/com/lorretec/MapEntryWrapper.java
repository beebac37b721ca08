package com.lorretec;

import java.util.Map;

/**
 * Wraps an existing {@code Entry}, making it implement {@code MapEntryBase}.
 */
public class MapEntryWrapper extends MapEntryBase {
    public final Map.Entry<?, ?> entry;

    public MapEntryWrapper(Map.Entry<?, ?> entry) {
        this.entry = entry;
    }

    @Override
    public Object getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        // The value goes through ValueWrapper.of on every call; the key is returned unchanged.
        return ValueWrapper.of(entry.getValue());
    }
}
