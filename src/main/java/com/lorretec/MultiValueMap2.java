/*
 * Narrows MultiValueMap so that get returns the values for a key as a List.
 */
package com.lorretec;

import java.util.List;

public interface MultiValueMap2<K, V> extends MultiValueMap<K, V> {
    List<V> get(K k);
}
