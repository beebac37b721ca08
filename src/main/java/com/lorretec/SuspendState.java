/*
 * Three constants, COROUTINE_SUSPENDED, UNDECIDED and RESUMED, with no extra data.
 */
package com.lorretec;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
