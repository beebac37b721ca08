/*
 * Read-only key view over an ObjectMap. Membership, size and iteration delegate straight to the
 * map, so the view reflects the map instead of holding keys itself. Indexed access goes through
 * the map's entry list, and serialization writes a small proxy whose readResolve returns the map's
 * own keySet.
 */
package com.lorretec;

import java.io.Serializable;

import javax.annotation.CheckForNull;

/**
 * {@link ObjectMap} 的键视图
 */
public final class MapKeySet<K, V> extends AbstractSetView<K> {
    private final ObjectMap<K, V> map;

    public MapKeySet(ObjectMap<K, V> map) {
        this.map = map;
    }

    @Override
    public boolean contains(@CheckForNull Object key) {
        return map.containsKey(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public t50<K> iterator() {
        return map.keyIterator();
    }

    public static class SerializedForm<K> implements Serializable {
        private static final long serialVersionUID = 0L;
        public final ObjectMap<K, ?> map;

        public SerializedForm(ObjectMap<K, ?> map) {
            this.map = map;
        }

        public Object readResolve() {
            return map.keySet();
        }
    }

    @Override
    public Object writeReplace() {
        return new SerializedForm<>(map);
    }

    @Override
    public K get(int index) {
        // Index order follows the entry list, so get(i) returns the key of the i-th entry.
        return map.entrySet().asList().get(index).getKey();
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
