package com.lorretec;

/**
 * Called once a setting the caller asked for (the float-window permission) is settled.
 */
public interface ConfigCallback {
    void onResult(boolean granted);
}
