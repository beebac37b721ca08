/*
 * PreferenceStore that stores nothing: every write, replace and removal is ignored, containsKey
 * always reports false and getString always returns null, so callers see every key as absent. The
 * response sink goes only to the ResponseWrapper2 constructor.
 */
package com.lorretec;

public class NoopEventListener extends ResponseWrapper2 implements PreferenceStore {

    public NoopEventListener(HttpResponseSink responseSink) {
        super(responseSink);
    }

    @Override
    public void setCategoryName(int categoryId, String categoryName) {
    }

    @Override
    public void setVersion(int version) {
    }

    @Override
    public void removeAt(int index) {
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public boolean containsKey(String key) {
        return false;
    }

    @Override
    public void putString(String key, String value) {
    }

    @Override
    public void replaceString(String key, String value) {
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void putLong(String key, long value) {
    }

}
