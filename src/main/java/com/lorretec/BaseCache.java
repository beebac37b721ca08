/*
 * Declares an abstract BaseMap subtype that adds no members of its own.
 */
package com.lorretec;

public abstract class BaseCache<K,V> extends BaseMap<K,V> {

}
