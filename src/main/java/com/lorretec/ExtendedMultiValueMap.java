/*
 * Subtype of MultiValueMap that adds no methods of its own.
 */
package com.lorretec;

public interface ExtendedMultiValueMap<K, V> extends MultiValueMap<K, V> {

}
