/*
 * Presents a RingDeque's circular array as a java.util List, reading and writing its head, size
 * and elements fields directly. Both methods cast this to RingDeque, so the concrete object must
 * be a RingDeque; otherwise they throw ClassCastException. Removal by index hands the two ends to
 * the deque's own removeFirst and removeLast. A middle element is removed by shifting whichever
 * side of it is shorter one slot over the gap.
 */
package com.lorretec;

import java.util.AbstractList;
import java.util.List;

public abstract class ArrayDequeList<E>
        extends AbstractList<E>
        implements List<E>, Marker2 {
    @Override
    public final int size() {
        return ((RingDeque) this).size;
    }

    @Override
    public final E remove(int index) {
        RingDeque deque = (RingDeque) this;
        // Out-of-range indexes are rejected before any slot is touched, so a failed call leaves
        // the buffer unchanged.
        ListPreconditions.Companion.checkElementIndex(index, deque.size());

        int i = (CollectionIndexHelper.getLastIndex(this));
        Object elementData;
        if (index == i) {
            elementData = deque.removeLast();
        } else if (index == 0) {
            elementData = deque.removeFirst();
        } else {
            // Logical positions count from head; toPhysicalIndex maps head + index to a slot in
            // the elements array.
            int target = deque.toPhysicalIndex(deque.head + index);
            elementData = deque.elements[target];

            // shift the shorter side of the ring buffer over the removed slot
            if (index < (deque.size() >> 1)) {
                // The run from head to target does not wrap past the array end, so a single copy
                // moves it one slot toward target.
                if (target >= deque.head) {
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, deque.head + 1, deque.head, target);
                } else {
                    // The run wraps. Slots 0 up to target move up one, the last array slot moves
                    // into slot 0, and then head up to the end moves up one.
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, 1, 0, target);
                    deque.elements[0] = deque.elements[deque.elements.length - 1];
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, deque.head + 1, deque.head, deque.elements.length - 1);
                }
                // The old head slot now holds a stale duplicate. It is cleared so the array drops
                // that reference, and then head advances past it.
                deque.elements[deque.head] = null;
                deque.head = deque.incrementIndex(deque.head);
            } else {
                final int tail = deque.toPhysicalIndex(deque.head + (CollectionIndexHelper.getLastIndex(this)));
                // The tail is at or after target with no wrap between them, so the elements after
                // target slide down one slot.
                if (target <= tail) {
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, target, target + 1, tail + 1);
                } else {
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, target, target + 1, deque.elements.length);
                    deque.elements[deque.elements.length - 1] = deque.elements[0];
                    CollectionIndexHelper.copyInto(deque.elements, deque.elements, 0, 1, tail + 1);
                }
                // After sliding, the old tail slot holds a duplicate of its neighbour and is
                // cleared.
                deque.elements[tail] = null;
            }
            // Only the middle-removal branch changes size here; the end cases leave size to
            // removeFirst and removeLast.
            deque.size = deque.size() - 1;
        }
        return (E) elementData;
    }
}
