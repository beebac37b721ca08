/*
 * Matcher interface that adds a string key and an Object matches test.
 */
package com.lorretec;

public interface KeyedMatcher<T> extends Matcher2, MatcherBase {

	String getKey();
	
	boolean matches(Object item);

}
