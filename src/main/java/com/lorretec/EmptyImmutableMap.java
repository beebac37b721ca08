/*
 * A shared empty multimap built on an empty SimpleMap with size zero. Deserialization resolves
 * back to the single INSTANCE.
 */
package com.lorretec;

public class EmptyImmutableMap extends BaseImmutableMultimap<Object, Object> {

    private static final long serialVersionUID = 0;

    public static final EmptyImmutableMap INSTANCE = new EmptyImmutableMap();

    public EmptyImmutableMap() {
        super(SimpleMap.of(), /* size= */ 0);
    }

    private Object readResolve() {
        return INSTANCE; // preserve singleton property
    }
}
