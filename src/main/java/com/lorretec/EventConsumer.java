/*
 * Declares a callback that receives one SignalEvent per call.
 */
package com.lorretec;

public interface EventConsumer {
    void accept(SignalEvent event);
}
