package com.lorretec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the processes (suffixes of the package name, e.g. ":push") a start-up task runs in; a
 * task without it runs in every process.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProcessName {
    String[] process();
}
