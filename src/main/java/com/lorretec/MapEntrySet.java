/*
 * Entry-set view whose size, emptiness and clearing go straight to the backing map. Each method
 * casts this to MapWrapper.MapView.EntrySetView, so an instance of any other type throws
 * ClassCastException. Bulk removal and retention try the general routine first and fall back if it
 * throws UnsupportedOperationException.
 */
package com.lorretec;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public abstract class MapEntrySet<K, V> extends ImprovedSet<Map.Entry<K, V>> {
    @Override
    public abstract boolean contains(@CheckForNull Object object);

    @Override
    public void clear() {
        ((MapWrapper.MapView.EntrySetView)this).this$1.clear();
    }

    @Override
    public boolean isEmpty() {
        return ((MapWrapper.MapView.EntrySetView)this).this$1.isEmpty();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        try {
            Objects.requireNonNull(collection);
            return SetUtils.removeAllImpl(this, collection);
        }
        catch(UnsupportedOperationException unused) {
            // The fallback walks the argument through its iterator instead.
            return SetUtils.removeAllImpl(this, collection.iterator());
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        try {
            Objects.requireNonNull(collection);
            return super.retainAll(collection);
        }
        catch(UnsupportedOperationException unused) {
            // The fallback retains by key: it gathers the keys of entries this set contains, and
            // the map's key set keeps only those keys.
            int size = collection.size();
            // Capacity large enough to hold the keys without rehashing
            if (size < 3) {
                CollectionUtils.checkNonnegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                // For example, 10 expected entries give 10 / 0.75 + 1 = 14.33, which becomes 14.
                // Sizes below 3 just add one, and sizes from 2^30 up use Integer.MAX_VALUE.
                size = (int) (size / 0.75F + 1.0F);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet(size);
            for(Object object: collection) {
                // Only objects that this set reports as present give their keys.
                if(this.contains(object) && (object instanceof Map.Entry)) {
                    keys.add(((Map.Entry)object).getKey());
                }
            }
            return ((MapWrapper.MapView.EntrySetView)this).this$1.keySet().retainAll(keys);
        }
    }

    @Override
    public int size() {
        return ((MapWrapper.MapView.EntrySetView)this).this$1.size();
    }
}
