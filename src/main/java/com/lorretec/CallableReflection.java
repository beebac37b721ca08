package com.lorretec;

import java.util.List;
import java.util.Map;

public interface CallableReflection<R> extends Keyed {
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
