package com.lorretec;

public final class AppException3 extends Exception {
    public AppException3() {
    }

    public AppException3(String errorMessage) {
        super(errorMessage);
    }

    public AppException3(Throwable t) {
        super(t);
    }
}
