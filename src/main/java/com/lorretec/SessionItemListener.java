/*
 * Callbacks fired with a SessionEvent when an item is added or removed.
 */
package com.lorretec;

import java.util.EventListener;

public interface SessionItemListener extends EventListener {
    void onItemAdded(SessionEvent event);

    void onItemRemoved(SessionEvent event);
}
