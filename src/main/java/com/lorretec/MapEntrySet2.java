/*
 * Immutable entry-set view over a SimpleMap that subclasses supply. Membership is a lookup in the
 * map, and size, hash and the view flags are all forwarded to it. Serialization writes the map
 * instead, and reading it back yields that map's entry set.
 */
package com.lorretec;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MapEntrySet2<K, V> extends ImmutableCollectionBase<Map.Entry<K, V>> {
    public abstract SimpleMap<K, V> map();

    @Override
    public boolean contains(@CheckForNull Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            // One key lookup followed by a value comparison, with no scan of the entries.
            Object v = this.map().get(entry.getKey());
            // A stored null value never matches, so an entry whose value is null is reported as
            // absent.
            if (v != null && v.equals(entry.getValue())) return true;
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.map().hashCode();
    }

    @Override
    public boolean isHashCodeFast() {
        return this.map().isHashCodeFast();
    }

    @Override
    public boolean isPartialView() {
        return this.map().isPartialView();
    }

    @Override
    public int size() {
        return this.map().size();
    }

    @Override
    public Object writeReplace() {
        return new SerializedForm<>(this.map());
    }

    public static class SerializedForm<K, V>
    implements Serializable {
        private static final long serialVersionUID = 0L;
        public final SimpleMap<K, V> map;

        public SerializedForm(SimpleMap<K, V> simpleMap) {
            this.map = simpleMap;
        }

        public Object readResolve() {
            return this.map.entrySet();
        }
    }
}
