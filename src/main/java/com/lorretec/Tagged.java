/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.lorretec;

public interface Tagged {
}
