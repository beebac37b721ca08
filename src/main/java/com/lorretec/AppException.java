/*
 * Unchecked exception whose four constructors pass a message, a cause or both to RuntimeException
 * unchanged.
 */
package com.lorretec;

public final class AppException extends RuntimeException {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException(Throwable cause) {
        super(cause);
    }

}
