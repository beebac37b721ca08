package com.lorretec;

import java.util.ArrayList;

public class BoundedErrorList extends ArrayList<LogEntry> {

    /**
     * Creates a new instance that accepts no errors.
     */
    public static BoundedErrorList noTracking() {
        return new BoundedErrorList(0, 0);
    }

    /**
     * Creates a new instance that accepts up to the given number of errors.
     */
    public static BoundedErrorList tracking(int maxSize) {
        return new BoundedErrorList(16, maxSize);
    }

    private final int initialCapacity;
    private final int maxSize;

    public BoundedErrorList(BoundedErrorList src) {
        this(src.initialCapacity, src.maxSize);
    }

    public BoundedErrorList(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.initialCapacity = initialCapacity;
        this.maxSize = maxSize;
    }

    /**
     * Gets if the next error can be added.
     *
     * @return true if the collection holds fewer errors than its maximum size
     */
    public boolean canAddError() {
        return size() < maxSize;
    }

    @Override
    public Object clone() {
        return super.clone();
    }

    /**
     * Gets the maximum desired size for this collection.
     *
     * @return The maximum size.
     */
    public int getMaxSize() {
        return maxSize;
    }
}
