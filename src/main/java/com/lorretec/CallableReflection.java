/*
 * Reflection view of a callable that invokes it by position or by a parameter map, and reports its
 * parameters, return type, visibility and modifiers.
 */
package com.lorretec;

import java.util.List;
import java.util.Map;
import kotlin.reflect.KAnnotatedElement;

public interface CallableReflection<R> extends KAnnotatedElement {
   R call(Object... args);

   R callBy(Map<?, ? extends Object> args);

   List<?> getParameters();

   MarkerInterface getReturnType();

   List<?> getTypeParameters();

   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
