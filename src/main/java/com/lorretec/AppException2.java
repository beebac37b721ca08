/*
 * Unchecked application exception with the four usual constructors: none, a message, a cause, or
 * both.
 */
package com.lorretec;

public class AppException2 extends RuntimeException {
    public AppException2() {
    }

    public AppException2(String message) {
        super(message);
    }

    public AppException2(Throwable cause) {
        super(cause);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }
}
