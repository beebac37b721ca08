/*
 * Pairs an index with a label, but equality and hashing use the index alone. Two instances with
 * the same index and different labels are therefore the same key in sets and maps.
 */
package com.lorretec;

public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IndexedLabel) {
            return ((IndexedLabel) obj).index == this.index;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.index;
    }
}
