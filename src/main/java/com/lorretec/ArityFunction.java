/*
 * Function that also reports its argument count through getArity.
 */
package com.lorretec;

public interface ArityFunction<R> extends Function<R> {
	
	int getArity();

}
