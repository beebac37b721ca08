package com.lorretec;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.LinkedList;

/**
 * Base class of the layout implementations; subclasses lay out and measure the children of their range.
 */
public abstract class AbstractLayoutHelper {
    /**
     * empty range (-1, -1), used when no positions are assigned
     */
    public static final Range<Integer> DEFAULT_RANGE;
    /**
     * represents first position and last position of the layout items
     */
    @NonNull
    public Range<Integer> range = DEFAULT_RANGE;

    static {
        // bounds check of the full integer range; the default range itself is empty
        Comparable<Integer> lowerBound = Integer.MIN_VALUE;
        Integer upperBound = Integer.MAX_VALUE;
        if (lowerBound == null) {
            throw new IllegalArgumentException("lower must not be null");
        }
        if (upperBound == null) {
            throw new IllegalArgumentException("upper must not be null");
        }
        if (lowerBound.compareTo(upperBound) > 0) {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
        DEFAULT_RANGE = new Range<>(-1, -1);
    }

    public AbstractLayoutHelper() {
        new LinkedList<>();
    }

    /**
     * Set the layout position range of this layoutHelper
     *
     * @param lower first position of items
     * @param upper last position of items
     */
    public void setRange(int lower, int upper) {
        // upper must not be below lower; equal bounds give a one-item range.
        if (upper < lower) {
            throw new IllegalArgumentException("end should be larger or equeal then start position");
        }
        // (-1, -1) resets to the shared empty range and skips the item count check.
        if (lower == -1 && upper == -1) {
            range = DEFAULT_RANGE;
            return;
        }
        // The range must span exactly getItemCount positions, e.g. 5..9 needs 5 items.
        if (upper - lower + 1 != getItemCount()) {
            throw new MismatchChildCountException("ItemCount mismatch when range: " + range.toString() + " childCount: " + getItemCount());
        }
        // An unchanged range keeps its existing instance; a new one is built only when a bound
        // differs.
        if (lower != range.lower || upper != range.upper) {
            range = new Range<>(lower, upper);
        }
    }

    public abstract void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state,
                                     int startPosition, int endPosition, int scrolled, LayoutManagerHelper layoutState);

    public abstract void beforeLayout(RecyclerView.Recycler recycler, RecyclerView.State state, LayoutManagerHelper layoutState);

    /**
     * Does nothing by default; subclasses override it when they need work after layout.
     */
    public void afterLayout(RecyclerView.State state, VirtualLayoutManager.OooO0o result, LayoutManagerHelper helper) {
    }

    public abstract void reset(LayoutManagerHelper layoutState);

    public abstract void layoutChunk(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.OooOOO0 anchorInfo,
                                     LayoutChunkResult result, LayoutManagerHelper layoutState);

    /**
     * @return offset to specified position (adapterPosition)
     */
    public abstract int computeAlignOffset(int adapterPosition, boolean isStart, boolean useAnchor, LayoutManagerHelper layoutState);

    /**
     * @return item count
     */

    public abstract int getItemCount();

    public abstract boolean isFixed();
}
