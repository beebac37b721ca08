/*
 * Adds nothing to PlayerState; it only gives that contract another type name.
 */
package com.lorretec;

public interface SourceListener extends PlayerState {
}
