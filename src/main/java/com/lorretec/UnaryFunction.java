/*
 * Function of one argument of type P1 that returns R, extending Function<R>.
 */
package com.lorretec;

public interface UnaryFunction<P1, R>
  extends Function<R>
{
  R invoke(P1 p1);
}
