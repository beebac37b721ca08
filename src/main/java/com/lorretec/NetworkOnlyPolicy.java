package com.lorretec;

import okhttp3.Call;
import okhttp3.Response;

/**
 * NO_CACHE: the network only; a 304 goes to the converter like any other answer.
 */
public class NetworkOnlyPolicy<T> extends CacheRequestCallback<T> {

    public NetworkOnlyPolicy(RequestBuilder<T, ? extends RequestBuilder> request) {
        super(request);
    }

    @Override
    public boolean interceptResponse(Call call, Response response) {
        return false;
    }
}
