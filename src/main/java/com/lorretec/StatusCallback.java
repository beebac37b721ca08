/*
 * Callback for status codes: consume returns a boolean for a code and optional hint, and onEvent
 * also receives a non-null message.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StatusCallback {
    boolean consume(int nStatusCode, @Nullable String hint);

    void onEvent(int nStatusCode, @Nullable String hint, @NonNull String message);
}
