package com.lorretec;

import kotlin.reflect.KAnnotatedElement;

/**
 * Adds no members beyond KAnnotatedElement. It serves only as a type tag.
 */
public interface MarkerInterface extends KAnnotatedElement {
}
