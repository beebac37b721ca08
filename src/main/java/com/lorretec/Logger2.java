/*
 * Logging contract: open a session by id, log messages and errors, and expose a tag.
 */
package com.lorretec;

public interface Logger2 {
    EmptyMarker openSession(String sessionId);
    void logMessage(String message);
    void logError(String tag, Throwable error);
    String getTag();
}
