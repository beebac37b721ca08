/*
 * Mutable holder pairing a request with its response sink, plus an error field that starts null.
 */
package com.lorretec;

public class ExchangeRecord {
    public ServletRequest request;
    public Throwable error;
    public HttpResponseSink response;

    public ExchangeRecord(MarkerInterface2 pool, ServletRequest req, HttpResponseSink res ) {
        request = req;
        response = res;
        error = null;
    }
}
