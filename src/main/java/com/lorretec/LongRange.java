/*
 * Inclusive range of longs built on LongProgression with step 1, where first greater than last
 * means empty.
 */
package com.lorretec;

public final class LongRange extends LongProgression implements ClosedValueRange {
    static {
        // Builds the empty range 1..0; the instance is not kept.
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

    public final Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }

    public final Comparable getStart() {
        return Long.valueOf(this.first);
    }

    public final boolean contains(long j) {
        return this.first <= j && j <= this.last;
    }

    /**
     * All empty ranges equal one another whatever their bounds, so 5..1 equals 1..0. Non-empty
     * ranges must match at both ends.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (this.first != longRange.first || this.last != longRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Empty ranges all share -1, which keeps hashCode consistent with equals. Otherwise each end
     * is folded to 32 bits by xor with its high half and combined as 31 * first + last.
     */
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long j = this.first;
        long j2 = this.last;
        return (int) ((((j ^ (j >>> 32)) * 31) + (j2 ^ (j2 >>> 32))) & -1);
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
