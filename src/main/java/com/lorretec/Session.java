/*
 * Declares session operations: getting, setting, removing and listing named attributes, plus an id
 * and invalidation.
 */
package com.lorretec;

import java.util.Enumeration;

public interface Session {
    void setAttribute(String name, Object value);
    void removeAttribute(String name);
    Object getAttribute(String name);
    Enumeration<String> getAttributeNames();
    String getId();
    void invalidate();
}
