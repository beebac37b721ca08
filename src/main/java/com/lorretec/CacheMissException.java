package com.lorretec;

/**
 * The server answered 304 (not modified) but nothing is cached under the key.
 */
public class CacheMissException extends RuntimeException {

    public CacheMissException(String message) {
        super(message);
    }

    public static CacheMissException NON_AND_304(String cacheKey) {
        return new CacheMissException("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
    }
}
