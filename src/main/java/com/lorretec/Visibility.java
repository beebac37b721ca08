/*
 * Four visibility levels: public, protected, internal and private.
 */
package com.lorretec;

public enum Visibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE
}
