package com.lorretec;

public final class AppRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -2912559384646531479L;

    public AppRuntimeException() {
    }

    /**
     * <pre>
     * 构造异常
     * </pre>
     *
     * @param message 信息描述
     */
    public AppRuntimeException(final String message) {
        super(message);
    }

    /**
     * <pre>
     * 构造异常
     * </pre>
     *
     * @param cause 原始异常
     */
    public AppRuntimeException(final Throwable cause) {
        super(cause);
    }

    /**
     * <pre>
     * 构造异常
     * </pre>
     *
     * @param message 信息描述
     * @param cause 原始异常
     */
    public AppRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
