/*
 * Contract with a prepare step taking a marker, a start step taking a request, a response sink and
 * a chain, and destroy.
 */
package com.lorretec;

public interface MediaRenderer {
    void prepare(Marker marker);

    void start(pf0 servletRequest, HttpResponseSink httpResponseSink, RequestChain chain);

    void destroy();
}
