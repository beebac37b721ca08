/*
 * Posts events to an Android Handler and dispatches them in batches on its looper's thread.
 * enqueue adds to the queue and sends a message only when none is scheduled. handleMessage passes
 * queued events to the EventBus until the queue is empty or maxBatchMillis have passed. In the
 * second case it sends a fresh message and returns, so other looper work can run. The scheduled
 * flag, guarded by this object's lock, ties the two together.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueueHandler extends Handler implements Poster {
    public final int maxBatchMillis;
    public final BlockingNodeQueue queue;
    public final EventBus consumer;
    /**
     * True while a message is pending or being handled; read and written under this object's lock.
     */
    public boolean scheduled;

    public QueueHandler(EventBus consumer, Looper looper, int maxBatchMillis) {
        super(looper);
        this.consumer = consumer;
        this.maxBatchMillis = maxBatchMillis;
        this.queue = new BlockingNodeQueue();
    }

    @Override
    public void enqueue(TaskKey task, Object event) {
        QueuedEvent pending = QueuedEvent.obtain(task, event);
        synchronized (this) {
            queue.enqueue(pending);
            if (!scheduled) {
                scheduled = true;
                boolean sent = sendMessage(obtainMessage());
                // sendMessage returns false when the looper will not take the message, for example
                // while it is quitting.
                if (!sent)
                    throw new PostingException("Could not send handler message");
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        boolean released = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                QueuedEvent event = queue.dequeue();
                // The first dequeue is unlocked; on empty, a second dequeue under the lock ensures
                // an event enqueued in between is either handled here or schedules its own message
                // after the flag clears.
                if (event == null) {
                    synchronized (this) {
                        event = queue.dequeue();
                        if (event == null) {
                            scheduled = false;
                            released = true;
                            return;
                        }
                    }
                }
                consumer.dispatch(event);

                long uptime = SystemClock.uptimeMillis();
                // For example, with maxBatchMillis 10, a batch started at 1000 ms that reaches
                // 1010 after a dispatch reschedules itself.
                if ((uptime - started) >= maxBatchMillis)
                {
                    boolean sent = sendMessage(obtainMessage());
                    if (!sent)
                        throw new PostingException("Could not send handler message");
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Unless the empty-queue path already cleared the flag, scheduled becomes true only if
            // a new message was sent. A dispatch that throws therefore leaves it false, so the
            // next enqueue schedules again.
            if (!released) {
                synchronized (this) {
                    scheduled = rescheduled;
                }
            }
        }
    }
}
