/*
 * A synchronized singly linked FIFO of QueueNode objects. enqueue appends at tail and wakes
 * waiting threads. dequeue never waits and returns null when the queue is empty.
 */
package com.lorretec;

public final class BlockingNodeQueue {

    public QueueNode head;
    public QueueNode tail;

    /**
     * 向队列添加一个节点
     */
    public synchronized void enqueue(QueueNode node) {
        if (tail != null) {
            tail.next = node;
            tail = node;
        } else if (head != null) {
            // A head without a tail means the links are inconsistent, so the node is rejected
            // rather than being linked into a broken chain.
            throw new IllegalStateException("Head present, but no tail");
        } else {
            head = tail = node;
        }
        notifyAll();
    }

    /**
     * 从队列头部取出一个节点
     */
    public synchronized QueueNode dequeue() {
        QueueNode res = head;
        if (res != null) {
            head = res.next;
            if (head == null) {
                tail = null;
            }
        }
        return res;
    }
}
