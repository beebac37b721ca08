package com.forcetech.android;

/**
 * Stands in for the ForceTV P2P engine (com.forcetech.android.ForceTV, native, not served). The
 * engine is not here, so starting and stopping it do nothing.
 */
public class ForceTV {
    public void start(int port, int size) {
    }

    public void stop() {
    }
}
