package com.github.tvbox.quickjs;

/** Stands in for the QuickJS binding's JSCallFunction (not served): a Java function scripts can call. */
public interface JSCallFunction {
    Object call(Object... args);
}
