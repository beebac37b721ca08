package com.lorretec;

/**
 * Declares nothing; only the implicit no-argument constructor exists.
 */
public class EmptyStub {
}
