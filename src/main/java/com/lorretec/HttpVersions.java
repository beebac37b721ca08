/*
 * Registers three version entries with one shared HttpVersionFactory when the class loads. The
 * HTTP/1.0 (10) and HTTP/1.1 (11) entries are kept as constants.
 */
package com.lorretec;

/**
 * Pre-defined HTTP version values.
 */
public class HttpVersions {
    public static final HttpVersionFactory FACTORY = new HttpVersionFactory();

    public final static HttpHeaderValue HTTP_1_0;
    public final static HttpHeaderValue HTTP_1_1;

    static {
        FACTORY.add("", 9);
        HTTP_1_0 = FACTORY.add("HTTP/1.0", 10);
        HTTP_1_1 = FACTORY.add("HTTP/1.1", 11);
    }
}
