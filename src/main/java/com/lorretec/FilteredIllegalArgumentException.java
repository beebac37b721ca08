/*
 * Argument exception whose stack trace loses every frame of the validator class. The trimming
 * happens in fillInStackTrace, which Throwable's constructor calls, so each new instance is
 * trimmed as it is built.
 */
package com.lorretec;

import java.util.ArrayList;

/**
 * 参数非法异常, 堆栈中去掉校验类自身的调用帧。
 */
public class FilteredIllegalArgumentException extends IllegalArgumentException {
    /**
     * 需要过滤的类名称
     */
    public static final String Validator = FilterTarget.class.getName();

    public FilteredIllegalArgumentException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        super.fillInStackTrace();

        StackTraceElement[] elements = this.getStackTrace();

        ArrayList<StackTraceElement> result = new ArrayList<>();

        for (StackTraceElement element : elements) {
            // Exact name match only: a nested class such as FilterTarget$Inner has a different
            // name, so its frames are kept.
            if (!element.getClassName().equals(Validator)) {
                result.add(element);
            }
        }
        setStackTrace(result.toArray(new StackTraceElement[0]));
        return this;
    }
}
