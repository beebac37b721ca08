package com.lorretec;

public class RootCauseException extends Exception {

    private Throwable rootCause;

    public RootCauseException() {}

    public Throwable getRootCause() {
        return rootCause;
    }

    public RootCauseException(String message) {
        super(message);
    }

    // SET rootCause AT THE SAME TIME WHEN PASSING cause
    public RootCauseException(String message, Throwable cause) {
        super(message, cause);
        this.rootCause = cause;
    }

    // SET rootCause AT THE SAME TIME WHEN PASSING cause
    public RootCauseException(Throwable cause) {
        super(cause);
        this.rootCause = cause;
    }
}
