/*
 * PlayerState subtype with no members of its own.
 */
package com.lorretec;

public interface SourceLoader extends PlayerState {
}
