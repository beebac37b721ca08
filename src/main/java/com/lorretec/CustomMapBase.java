/*
 * Base map that builds its entry set and values collection on the first call and hands back the
 * same cached object afterwards. Both caches are transient, so they are built again after
 * deserialization.
 */
package com.lorretec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class CustomMapBase<K, V> extends AbstractMap<K, V> {
    @CheckForNull
    public transient Set<Map.Entry<K, V>> entrySetCache;
    @CheckForNull
    public transient Collection<V> valuesCache;

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> set;
        Set<Map.Entry<K, V>> set2 = set = this.entrySetCache;
        if (set == null) {
            // The cast requires the subclass to be a MapBase.MapView; any other subclass throws
            // ClassCastException here.
            set2 = this.entrySetCache = ((MapBase.MapView)this).new EntrySet();
        }
        return set2;
    }

    @Override
    public Collection<V> values() {
        Collection<V> collection;
        Collection<V> collection2 = collection = this.valuesCache;
        if (collection == null) {
            collection2 = new MapValuesView<>(this);
            this.valuesCache = collection2;
        }
        return collection2;
    }
}
