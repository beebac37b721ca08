package com.lorretec;

import java.util.AbstractList;
import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 具有更灵活的大小调整的BlockingQueue的实现
 */
public class BlockingRingBuffer<E> extends AbstractList<E> implements BlockingQueue<E> {

    public Object[] elements;
    public final int limit;
    public volatile int capacity;
    public final int growth;
    public int head;
    public int tail;
    public final AtomicInteger count = new AtomicInteger();
    /**
     * Lock held by take, poll, etc
     */
    public final ReentrantLock takeLock = new ReentrantLock();

    /**
     * Wait queue for waiting takes
     */
    public final Condition notEmpty = takeLock.newCondition();

    /**
     * Lock held by put, offer, etc
     */
    public final ReentrantLock putLock = new ReentrantLock();

    public BlockingRingBuffer(int initial, int growth) {
        elements = new Object[initial];
        capacity = elements.length;
        this.growth = growth;
        limit = Integer.MAX_VALUE;
    }

    /** Enlarges the backing array by the growth step; returns false when growing is disabled. */

    public final boolean grow() {
        if (growth <= 0) return false;

        putLock.lock();
        try {
            takeLock.lock();
            try {
                int h = head;
                int t = tail;
                int s;
                final Object[] bigger = new Object[capacity + growth];
                if (h < t) {// No wrap-around
                    System.arraycopy(elements, h, bigger, 0, s = t - h);
                } else if (h > t || count.get() > 0) {// Wrap around
                    final int r = capacity - h;
                    System.arraycopy(elements, h, bigger, 0, r);
                    System.arraycopy(elements, 0, bigger, r, t);
                    s = capacity + t - h;
                } else {
                    s = 0;
                }
                elements = bigger;
                capacity = bigger.length;
                head = 0;
                tail = s;
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
        return true;
    }

    /**
     * Inserts the specified element at the tail of this queue, growing the
     * buffer if needed, returning {@code true} upon success and {@code false}
     * if the element could not be added.
     * 
     * @throws NullPointerException if the specified element is null
     */
    @Override
    public boolean offer(E e) {
        Objects.requireNonNull(e);
        final AtomicInteger count = this.count;
        int c = -1;
        putLock.lock();
        try {
            if (count.get() >= limit) {
                return false;
            }
            if (count.get() == capacity) {
                takeLock.lock();
                try {
                    if (!grow()) return false;
                } finally {
                    takeLock.unlock();
                }
            }
            elements[tail] = e;
            tail = (tail + 1) % capacity;
            c = count.getAndIncrement();
        } finally {
            putLock.unlock();
        }
        if (c == 0) {
            takeLock.lock();
            try {
                notEmpty.signal();
            } finally {
                takeLock.unlock();
            }
        }
        return true;
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves and removes the head of this queue, waiting if necessary for an
     * element to become available.
     */
    @SuppressWarnings("unchecked")
    public E take() throws InterruptedException {
        final AtomicInteger count = this.count;
        final ReentrantLock takeLock = this.takeLock;
        E x = null;
        takeLock.lockInterruptibly();
        try {
            try {
                while (count.get() == 0) notEmpty.await();
            } catch (InterruptedException ie) {
                notEmpty.signal();
                throw ie;
            }
            x = (E) elements[head];
            elements[head] = null;
            head = (head + 1) % capacity;
            if (count.decrementAndGet() > 0) notEmpty.signal();
        } finally {
            takeLock.unlock();
        }
        return x;
    }

    /**
     * Retrieves and removes the head of this queue, waiting up to the specified
     * wait time if necessary for an element to become available.
     */
    @SuppressWarnings("unchecked")
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        final AtomicInteger count = this.count;
        final ReentrantLock takeLock = this.takeLock;
        E x = null;
        long nanos = unit.toNanos(timeout);
        takeLock.lockInterruptibly();
        try {
            try {
                while (count.get() == 0) {
                    if (nanos <= 0) return null;
                    nanos = notEmpty.awaitNanos(nanos);
                }
            } catch (InterruptedException ie) {
                notEmpty.signal();
                throw ie;
            }
            x = (E) elements[head];
            elements[head] = null;
            head = (head + 1) % capacity;
            if (count.decrementAndGet() > 0) {
                notEmpty.signal();
            }
        } finally {
            takeLock.unlock();
        }
        return x;
    }

    /**
     * Retrieves and removes the head of this queue, or returns {@code null} if
     * this queue is empty.
     */
    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        final AtomicInteger count = this.count;
        if (count.get() == 0) return null;
        E x = null;
        takeLock.lock();
        try {
            if (count.get() > 0) {
                x = (E) elements[head];
                elements[head] = null;
                head = (head + 1) % capacity;
                if (count.decrementAndGet() > 0) {
                    notEmpty.signal();
                }
            }
        } finally {
            takeLock.unlock();
        }
        return x;
    }

    /**
     * Inserts the specified element at the tail of this queue.
     * 
     * @throws IllegalStateException if this queue is full.
     * @throws NullPointerException if the specified element is null
     */
    @Override
    public void put(E e) {
        if (!offer(e)) throw new IllegalStateException("full");
    }

    /**
     * Inserts the specified element into this queue. Behaves like {offer(E)}.
     */
    @Override
    public boolean add(E e) {
        return offer(e);
    }

    @Override
    public void add(int index, E e) {
        Objects.requireNonNull(e);
        putLock.lock();
        try {
            takeLock.lock();
            try {
                if (index < 0 || index > count.get())
                    throw new IndexOutOfBoundsException("!(0<" + index + "<=" + count + ")");

                if (index == count.get()) {
                    if (!offer(e)) throw new IllegalStateException("full");
                    return;
                }
                if (tail == head && !grow()) throw new IllegalStateException("full");

                index += head;
                if (index >= capacity) {
                    index -= capacity;
                }
                count.incrementAndGet();
                if (index < (tail = (tail + 1) % capacity)) {
                    System.arraycopy(elements, index, elements, index + 1, tail - index);
                    elements[index] = e;
                } else {
                    if (tail > 0) {
                        System.arraycopy(elements, 0, elements, 1, tail);
                        elements[0] = elements[capacity - 1];
                    }
                    System.arraycopy(elements, index, elements, index + 1, capacity - index - 1);
                    elements[index] = e;
                }
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public E remove(int index) {
        E result = null;
        putLock.lock();
        try {
            takeLock.lock();
            try {
                // verify enough data, 0 <= index < count
                if (index < 0 || index >= count.get())
                    throw new IndexOutOfBoundsException("!(0<" + index + "<=" + count + ")");
                // Adjust for possible wrap-around
                index += head;
                if (index >= capacity) {
                    index -= capacity;
                }
                // get result for return
                result = (E) elements[index];


                // check for wrap-around
                if (index < tail) {
                    // overwrite element to be removed
                    System.arraycopy(elements, index + 1, elements, index, tail - index);
                    tail--;
                    count.decrementAndGet();
                } else {
                    // Wrap around: copy backward one
                    System.arraycopy(elements, index + 1, elements, index, capacity - index - 1);
                    if (tail > 0) {
                        elements[capacity - 1] = elements[0];
                        System.arraycopy(elements, 1, elements, 0, tail - 1);
                        tail--;
                    } else {
                        tail = capacity - 1;
                    }
                    count.decrementAndGet();
                }

            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
        return result;
    }

    /**
     * Returns the number of elements in this queue.
     *
     * @return the number of elements in this queue.
     */
    @Override
    public int size() {
        return count.get();
    }

    /*
     * Returns {true} if this queue is empty.
     */
    @Override
    public boolean isEmpty() {
        return count.get() == 0;
    }

    /**
     * Removes all the elements from this queue.
     */
    public void clear() {
        putLock.lock();
        try {
            takeLock.lock();
            try {
                head = tail = 0;
                count.set(0);
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int index, E element) {
        Objects.requireNonNull(element);

        E result = null;
        putLock.lock();
        try {
            takeLock.lock();
            try {
                // verify enough data, 0 <= index < count
                if (index < 0 || index >= count.get())
                    throw new IndexOutOfBoundsException("!(0<" + index + "<=" + count + ")");

                // Adjust for possible wrap-around
                index += head;
                if (index >= capacity) {
                    index -= capacity;
                }
                // get result for return
                result = (E) elements[index];
                elements[index] = element;
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
        return result;
    }

    /**
     * Returns the element at the given position counted from the head.
     */
    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        Object result = null;
        putLock.lock();
        try {
            takeLock.lock();
            try {
                if (index < 0 || index >= count.get()) {
                    throw new IndexOutOfBoundsException("!(0<" + index + "<=" + count + ")");
                }
                index += head;
                result = elements[index >= capacity ? index - capacity : index];
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
        return (E) result;
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public int drainTo(Collection<? super E> remaining) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public int drainTo(Collection<? super E> remaining, int maxElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves, but does not remove, the head of this queue, returning
     * {@code null} if this queue is empty.
     *
     * @return the head of this queue, or {@code null} if this queue is empty
     */
    @SuppressWarnings("unchecked")
    @Override
    public E peek() {
        if (count.get() == 0) return null;
        takeLock.lock();
        try {
            return count.get() > 0 ? (E) elements[head] : null;
        } finally {
            takeLock.unlock();
        }
    }

    /**
     * Returns the current capacity of this queue less the current
     * {size() size} of this queue.
     *
     * <p>Note that you <em>cannot</em> always tell if an attempt to insert
     * an element will succeed by inspecting {remainingCapacity()
     * remainingCapacity} because it may be the case that another thread is
     * about to insert or remove an element.
     */
    @Override
    public int remainingCapacity() {
        putLock.lock();
        try {
            takeLock.lock();
            try {
                return capacity - size();
            } finally {
                takeLock.unlock();
            }
        } finally {
            putLock.unlock();
        }
    }

    /**
     * Retrieves and removes the head of this queue.  This method differs
     * from method {poll() poll()} only in that it throws an
     * exception if this queue is empty.
     *
     * @return the head of this queue
     * @throws NoSuchElementException if this queue is empty
     */
    public E remove() {
        @SuppressWarnings("unchecked") E x = poll();
        if (x == null) throw new NoSuchElementException();
        return x;
    }

    /**
     * Retrieves, but does not remove, the head of this queue.  This method
     * differs from method  peek peek only in that it throws an
     * exception if this queue is empty.
     *
     * @return the head of this queue
     * @throws NoSuchElementException if this queue is empty
     */
    public E element() {
        E x = peek();
        if (x == null) throw new NoSuchElementException();
        return x;
    }

}
