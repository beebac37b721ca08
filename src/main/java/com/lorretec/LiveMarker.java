/*
 * Empty marker interface with no members, used only to tag implementing types.
 */
package com.lorretec;

public interface LiveMarker {
}
