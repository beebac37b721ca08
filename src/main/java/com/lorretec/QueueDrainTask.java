/*
 * One drain step for a LoadQueue. It delivers the next pending key with its stored value. If the
 * queue is empty it triggers another fetch instead, and once the retries are used up it posts a
 * completion task to the queue's handler.
 */
package com.lorretec;

import java.util.LinkedList;

public final class QueueDrainTask implements Runnable {
    public final LoadQueue target;
    public final boolean finished;
    public final String message;

    @Override
    public final void run() {
        LoadQueue queue = this.target;
        boolean finished = this.finished;
        String message = this.message;
        boolean runLoadQueue = false;
        LinkedList<String> list = queue.pendingKeys;
        if (list != null && list.size() > 0) {
            String key = queue.pendingKeys.poll();
            queue.deliver(key, queue.pendingValues.get(key));
            runLoadQueue = true;
        } else if (queue.retryCount < 2) {
            queue.retryCount++;
            queue.fetch(false);
            runLoadQueue = true;
        }
        // 队列已空且重试次数用完时通知完成
        if (!runLoadQueue) {
            queue.handler.post(new CompletionTask(queue, finished, message));
            // message must be non-null on this path because contains is called on it; a message
            // containing 错误 also triggers an error report.
            if (message.contains("错误")) {
                ErrorReporter.getInstance().report();
            }
        }
    }

    public QueueDrainTask(LoadQueue queue, boolean finished, String message) {
        this.target = queue;
        this.finished = finished;
        this.message = message;
    }
}
