/*
 * Read-only map entry base: subclasses supply the key and value, and this class derives equality,
 * hash and text form from them while rejecting setValue.
 */
package com.lorretec;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MapEntryBase<K, V> implements Map.Entry<K, V> {
    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            // Any Map.Entry with a matching key and value is equal, whatever its class.
            if (!CollectionUtils.equal(this.getKey(), entry.getKey()) || !CollectionUtils.equal(this.getValue(), entry.getValue())) return false;
            return true;
        }
        return false;
    }

    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();

    @Override
    public int hashCode() {
        Object k = this.getKey();
        Object v = this.getValue();
        int n = 0;
        int n2 = k == null ? 0 : k.hashCode();
        if (v != null) {
            n = v.hashCode();
        }
        // XOR of the key and value hashes, with null counting as 0; for example, key hash 5 and
        // value hash 3 give 6.
        return n2 ^ n;
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        String string2 = String.valueOf(this.getKey());
        String string3 = String.valueOf(this.getValue());
        int n = string2.length() + 1;
        return StringUtils.concat(string3.length() + n, string2, "=", string3);
    }
}
