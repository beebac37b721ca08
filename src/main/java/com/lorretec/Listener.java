package com.lorretec;

/**
 * Extends PlayerState and declares no members of its own.
 */
public interface Listener extends PlayerState {
}
