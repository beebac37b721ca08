/*
 * Declares named entry tracking: creation, removal and membership checks, plus a settable Codec.
 */
package com.lorretec;

public interface NamedRegistry {
    Entry createEntry(String str, Object obj);

    Codec getRegistry();

    void setRegistry(Codec negotiator);

    void removeEntry(Entry entry);

    boolean isTracked(Entry entry);

    String getName();
}
