/*
 * Declares key-based lookup, insertion, replacement and removal of string and long values, plus
 * removal by position, on top of the sink contract.
 */
package com.lorretec;

public interface HttpResponse extends HttpResponseSink {
    boolean contains(String key);

    String getString(String key);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);

    void removeAt(int index);

    void replaceString(String key, String value);

    void setCategoryName(int category, String version);

    void setVersion(int index);
}
