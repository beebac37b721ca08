/*
 * Delivers one event to every listener holder in a set by calling invoke with the stored event id
 * and event. Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
 * during delivery do not change this pass.
 */
package com.lorretec;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerInvoker implements Runnable {
    public final ListenerSet.Event event;
    public final CopyOnWriteArraySet listeners;
    public final int eventId;

    public ListenerInvoker(CopyOnWriteArraySet copyOnWriteArraySet, int i, ListenerSet.Event event) {
        this.listeners = copyOnWriteArraySet;
        this.eventId = i;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ListenerSet.ListenerHolder) it.next()).invoke(this.eventId, this.event);
        }
    }
}
