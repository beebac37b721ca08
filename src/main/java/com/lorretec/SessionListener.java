/*
 * Listener told when a session is added or removed.
 */
package com.lorretec;

import java.util.EventListener;

public interface SessionListener extends EventListener {
    void onSessionAdded(SessionLifecycleEvent event);

    void onSessionRemoved(SessionLifecycleEvent event);
}
