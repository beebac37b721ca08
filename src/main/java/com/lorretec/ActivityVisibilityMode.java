/*
 * Lists four visibility modes as plain enum constants with no extra state.
 */
package com.lorretec;

public enum ActivityVisibilityMode {
   CURRENT_ACTIVITY,
   FOREGROUND,
   BACKGROUND,
   ALL_TIME;
}
