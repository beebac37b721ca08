package com.lorretec;

/**
 * Adds no members beyond Keyed. It serves only as a type tag.
 */
public interface MarkerInterface extends Keyed {
}
