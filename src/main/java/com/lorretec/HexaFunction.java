/*
 * Function type with six parameter type slots P1 to P6 and result R; it adds no members to
 * Function.
 */
package com.lorretec;

public interface HexaFunction<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
}
