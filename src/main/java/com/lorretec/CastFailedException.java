/*
 * A ClassCastException that may carry a detail message.
 */
package com.lorretec;

/**
 * 转型失败异常
 */
public class CastFailedException extends ClassCastException {
    public CastFailedException() {
    }

    public CastFailedException(String s) {
        super(s);
    }
}
