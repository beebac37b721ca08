package com.lorretec;

/**
 * Errors of the HTTP layer that are not I/O errors.
 */
public class HttpErrors extends RuntimeException {

    public HttpErrors(String message) {
        super(message);
    }

    public static HttpErrors COMMON(String message) {
        return new HttpErrors(message);
    }

    public static HttpErrors NET_ERROR() {
        return new HttpErrors("network error! http response code is 404 or 5xx!");
    }
}
