/*
 * Wraps an HttpResponse and passes every HttpResponse call straight to the wrapped delegate.
 * ResponseWrapper2 stores that delegate, and each method casts it back to HttpResponse.
 */
package com.lorretec;

public class ForwardingCallback extends ResponseWrapper2 implements HttpResponse {

    /**
     * Every method below adds no logic of its own, so results and exceptions come directly from
     * this delegate. Overriding one method changes only that call while the others keep
     * forwarding.
     */
    public ForwardingCallback(HttpResponse delegate) {
        super(delegate);
    }

    @Override // com.lorretec.HttpResponse
    public void setVersion(int version) {
        ((HttpResponse) this.delegate).setVersion(version);
    }

    @Override // com.lorretec.HttpResponse
    public void putLong(String key, long value) {
        ((HttpResponse) this.delegate).putLong(key, value);
    }

    @Override // com.lorretec.HttpResponse
    public void setCategoryName(int index, String name) {
        ((HttpResponse) this.delegate).setCategoryName(index, name);
    }

    @Override // com.lorretec.HttpResponse
    public void putString(String key, String value) {
        ((HttpResponse) this.delegate).putString(key, value);
    }

    @Override // com.lorretec.HttpResponse
    public String getString(String key) {
        return ((HttpResponse) this.delegate).getString(key);
    }

    @Override // com.lorretec.HttpResponse
    public boolean containsKey(String key) {
        return ((HttpResponse) this.delegate).containsKey(key);
    }

    @Override // com.lorretec.HttpResponse
    public void removeAt(int index) {
        ((HttpResponse) this.delegate).removeAt(index);
    }

    @Override // com.lorretec.HttpResponse
    public void replaceString(String key, String value) {
        ((HttpResponse) this.delegate).replaceString(key, value);
    }

    @Override // com.lorretec.HttpResponse
    public void remove(String key) {
        ((HttpResponse) this.delegate).remove(key);
    }
}
