/*
 * Five named cache modes; the enum itself holds no behavior.
 */
package com.lorretec;

public enum CacheMode {

    DEFAULT,

    NO_CACHE,

    REQUEST_FAILED_READ_CACHE,

    IF_NONE_CACHE_REQUEST,

    FIRST_CACHE_THEN_REQUEST;
}
