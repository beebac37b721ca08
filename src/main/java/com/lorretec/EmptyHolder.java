/*
 * Declares no members; only the type itself is available.
 */
package com.lorretec;

public final class EmptyHolder {
}
