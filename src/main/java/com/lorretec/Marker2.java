package com.lorretec;

/**
 * Extends TagInterface and declares no members of its own.
 */
public interface Marker2 extends TagInterface {
}
