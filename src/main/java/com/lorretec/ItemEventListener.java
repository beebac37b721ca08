/*
 * Callback pair notified with an sf0 event when an entry is added or removed.
 */
package com.lorretec;

import java.util.EventListener;

public interface ItemEventListener extends EventListener {

    void onEntryAdded(sf0 event);

    void onEntryRemoved(sf0 event);
}
