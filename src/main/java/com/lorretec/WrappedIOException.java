/*
 * Carries an IOException through code that allows only unchecked exceptions; ioException returns
 * the cause given or built at construction.
 */
package com.lorretec;

import java.io.IOException;

public class WrappedIOException extends RuntimeException {

    public WrappedIOException(IOException cause) {
        super(cause);
    }

    public WrappedIOException(String message) {
        super(new IOException(message));
    }

    public IOException ioException() {
        return (IOException) getCause();
    }
}
