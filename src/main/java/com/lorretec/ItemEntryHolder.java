/*
 * Array of layout item entries indexed by position, grown on demand by ensureCapacity.
 */
package com.lorretec;

import com.owen.tvrecyclerview.BaseLayoutManager;

import java.util.Arrays;

public class ItemEntryHolder {
    public BaseLayoutManager.ItemEntry[] entries;
    public boolean fixedLength;
    public int maxLength;

    public final void ensureCapacity(int capacity) {
        BaseLayoutManager.ItemEntry[] oldEntries = this.entries;
        if (oldEntries == null) {
            // First allocation has at least 11 slots, e.g. capacity 3 gives 11 and capacity 20
            // gives 21.
            this.entries = new BaseLayoutManager.ItemEntry[Math.max(capacity, 10) + 1];
            Arrays.fill(this.entries, (Object) null);
        } else if (capacity >= oldEntries.length) {
            int current = oldEntries.length;
            // Doubles until the length exceeds capacity, e.g. length 11 and capacity 30 give 22,
            // then 44.
            while (current <= capacity) {
                current *= 2;
            }
            // Without fixedLength, the doubled size is capped at maxLength.
            if (!this.fixedLength && current > this.maxLength) {
                current = this.maxLength;
            }
            BaseLayoutManager.ItemEntry[] newBackingArray2 = new BaseLayoutManager.ItemEntry[current];
            System.arraycopy(oldEntries, 0, newBackingArray2, 0, oldEntries.length);
            this.entries = newBackingArray2;
            Arrays.fill(this.entries, oldEntries.length, this.entries.length, (Object) null);
        }
    }
}
