/*
 * Holds the outcome of one HTTP call: the call, its response, and either a body or an exception,
 * built through the two static factories.
 */
package com.lorretec;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回调结果
 */
public final class CallResult<T> {
    public Call call;
    public Response response;
    public Throwable exception;
    public T body;

    /**
     * The fromCache flag is accepted by both factories but not stored.
     */
    public static <T> CallResult<T> error(boolean fromCache, Call call, Response response, Throwable exception) {
        CallResult<T> t = new CallResult<T>();
        t.call = call;
        t.response = response;
        t.exception = exception;
        return t;
    }

    public static <T> CallResult<T> success(boolean fromCache, T body, Call call, Response response) {
        CallResult<T> t = new CallResult<>();
        t.body = body;
        t.call = call;
        t.response = response;
        return t;
    }

}
