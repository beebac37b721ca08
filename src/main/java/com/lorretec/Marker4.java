/*
 * Declares an empty marker interface, so implementing it adds only a type.
 */
package com.lorretec;

public interface Marker4 {}
