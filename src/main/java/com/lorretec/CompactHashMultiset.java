/*
 * Keeps one count per distinct key in three parallel arrays (keys, counts, entries), indexed
 * densely from 0 to size-1, with an int table of bucket heads whose chains run through the low
 * halves of entries. Lookups take CollectionUtils.smear of the key, pick a bucket with mask(), and
 * walk the chain comparing stored hashes and then keys. New keys are appended at index size and
 * linked at the tail of their chain. Removals unlink the entry and move the last entry into the
 * hole so indices stay dense, which is why a cached index such as MultisetEntry's must be
 * rechecked.
 */
package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public class CompactHashMultiset<K> {

    /**
     * counts[i] belongs to keys[i] for i below size; slots from size up hold 0.
     */
    public transient int[] counts;

    // Each entry packs the key's hash in the high 32 bits and the next index of its bucket chain in the low 32 bits.
    public transient long[] entries;
    public transient Object[] keys;
    public transient float loadFactor;

    /**
     * Bumped when a new key is inserted or an entry is removed, not when add replaces a count or
     * when setCount runs.
     */
    public transient int modCount;
    public transient int size;
    /**
     * Each bucket holds the index of its chain's first entry, or -1 when empty; buckets are picked
     * with hash & mask().
     */
    public transient int[] table;
    public transient int threshold;

    public class MultisetEntry extends AbstractMultisetEntry<K> {
        public final K element;
        /**
         * Cached position of element, which goes stale when a removal moves the last entry into a
         * freed slot.
         */
        public int index;

        public MultisetEntry(int i) {
            this.element = (K) CompactHashMultiset.this.keys[i];
            this.index = i;
        }

        @Override
        public K getElement() {
            return this.element;
        }

        @Override
        public int getCount() {
            int i = this.index;
            // The cached index is trusted only if it is in range and still holds an equal key;
            // otherwise it is looked up again, and -1 then yields a count of 0.
            if (i == -1 || i >= CompactHashMultiset.this.size || !CollectionUtils.equal(this.element, CompactHashMultiset.this.keys[this.index])) {
                this.index = CompactHashMultiset.this.indexOf(this.element);
            }
            int i2 = this.index;
            if (i2 == -1) {
                return 0;
            }
            return CompactHashMultiset.this.counts[i2];
        }
    }

    /**
     * Keeps the high 32 hash bits and replaces the low 32 with the next index, e.g.
     * setNext(0x0000000500000003L, 7) gives 0x0000000500000007L.
     */
    public static long setNext(long j, int i) {
        return (j & (-4294967296L)) | (((long) i) & 4294967295L);
    }

    /**
     * The unsigned shift and int cast return the high 32 bits, which hold the stored smear value.
     */
    public static int getHash(long j) {
        return (int) (j >>> 32);
    }

    public CompactHashMultiset() {
        init(3, 1.0f);
    }

    public CompactHashMultiset(int i) {
        init(i, 1.0f);
    }

    /**
     * Walks the source's dense indices and adds each of its distinct keys with its count, so
     * capacity starts at the source's size.
     */
    public CompactHashMultiset(CompactHashMultiset<? extends K> compactHashMultiset) {
        init(compactHashMultiset.size, 1.0f);
        for (int iFirstIndex = compactHashMultiset.firstIndex(); iFirstIndex != -1; iFirstIndex = compactHashMultiset.getSuccessorIndex(iFirstIndex)) {
            add(compactHashMultiset.getElement2(iFirstIndex), compactHashMultiset.getCount2(iFirstIndex));
        }
    }

    /**
     * Filling entries with -1L makes each unused slot read as hash -1 with next -1; threshold is
     * never below 1.
     */
    public void init(int i, float f) {
        CollectionUtils.checkArgument(i >= 0, "Initial capacity must be non-negative");
        CollectionUtils.checkArgument(f > 0.0f, "Illegal load factor");
        int iTableSize = CollectionUtils.tableSize(i, f);
        int[] iArr = new int[iTableSize];
        Arrays.fill(iArr, -1);
        this.table = iArr;
        this.loadFactor = f;
        this.keys = new Object[i];
        this.counts = new int[i];
        long[] jArr = new long[i];
        Arrays.fill(jArr, -1L);
        this.entries = jArr;
        this.threshold = Math.max(1, (int) (iTableSize * f));
    }

    /**
     * Grows the entry arrays to exactly i, and rebuilds the table at the next power of two at or
     * above i once i reaches threshold: i = 5 gives highestOneBit(4) << 1 = 8, and i = 1 gives
     * max(2, 0) = 2.
     */
    public void ensureCapacity(int i) {
        if (i > this.entries.length) {
            resizeEntries(i);
        }
        if (i >= this.threshold) {
            resizeTable(Math.max(2, Integer.highestOneBit(i - 1) << 1));
        }
    }

    /**
     * Together with getSuccessorIndex this visits indices 0 to size-1 in order; they stay dense
     * because remove fills holes.
     */
    public int firstIndex() {
        return this.size == 0 ? -1 : 0;
    }

    public int count(@CheckForNull Object obj) {
        int iIndexOf = indexOf(obj);
        if (iIndexOf == -1) {
            return 0;
        }
        return this.counts[iIndexOf];
    }

    public int getCount2(int i) {
        CollectionUtils.checkElementIndex(i, this.size);
        return this.counts[i];
    }

    public K getElement2(int i) {
        CollectionUtils.checkElementIndex(i, this.size);
        return (K) this.keys[i];
    }

    public final int mask() {
        return this.table.length - 1;
    }

    /**
     * Stored hashes are compared before keys, so most non-matching chain entries skip the equality
     * call; the (int) cast of an entry yields its next index.
     */
    public int indexOf(@CheckForNull Object obj) {
        int iSmear = CollectionUtils.smear(obj);
        for (int i = this.table[mask() & iSmear]; i != -1; i = (int) this.entries[i]) {
            long j = this.entries[i];
            if (getHash(j) == iSmear && CollectionUtils.equal(obj, this.keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public int getSuccessorIndex(int i) {
        int i2 = i + 1;
        return i2 >= this.size ? -1 : i2;
    }

    /**
     * For a key already present the count is replaced with i, not summed, and the old count is
     * returned; a new key is appended at index size and 0 is returned.
     */
    @CanIgnoreReturnValue
    public int add(K k, int i) {
        if (i <= 0) {
            throw new IllegalArgumentException("count must be positive but was: " + i);
        }
        int iSmear = CollectionUtils.smear(k);
        int iMask = mask() & iSmear;
        int i2 = this.size;
        int i3 = this.table[iMask];
        if (i3 == -1) {
            this.table[iMask] = i2;
        } else {
            while (true) {
                long j = this.entries[i3];
                if (getHash(j) == iSmear && CollectionUtils.equal(k, this.keys[i3])) {
                    int i4 = this.counts[i3];
                    this.counts[i3] = i;
                    return i4;
                }
                int i5 = (int) j;
                if (i5 == -1) {
                    this.entries[i3] = setNext(j, i2);
                    break;
                }
                i3 = i5;
            }
        }
        if (i2 == Integer.MAX_VALUE) {
            throw new IllegalStateException("Cannot contain more than Integer.MAX_VALUE elements!");
        }
        int i6 = i2 + 1;
        long[] jArr = this.entries;
        int length = jArr.length;
        if (i6 > length) {
            // Entry arrays grow by half their length, with at least one slot: 4 becomes 6, 0
            // becomes 1, and a sum that overflows is capped at Integer.MAX_VALUE.
            int iMax = length + Math.max(1, length >>> 1);
            if (iMax < 0) {
                iMax = Integer.MAX_VALUE;
            }
            if (iMax != length) {
                resizeEntries(iMax);
            }
        }
        // The hash goes in the high half and all ones in the low half, so the new entry's next
        // index reads as -1.
        this.entries[i2] = ((((long) iSmear) << 32) & (-4294967296L)) | 4294967295L;
        this.keys[i2] = k;
        this.counts[i2] = i;
        this.size = i6;
        // After resizeTable(8) with loadFactor 1.0 the threshold is 9, so appending at index 9
        // doubles the table to 16.
        if (i2 >= this.threshold) {
            resizeTable(this.table.length * 2);
        }
        this.modCount++;
        return 0;
    }

    /**
     * The caller passes the smear value the entry was stored with; i3 trails i2 as its predecessor
     * so a match can be unlinked, and the removed count or 0 is returned.
     */
    public final int remove(@CheckForNull Object obj, int i) {
        int iMask = mask() & i;
        int i2 = this.table[iMask];
        if (i2 == -1) {
            return 0;
        }
        int i3 = -1;
        while (true) {
            if (getHash(this.entries[i2]) == i && CollectionUtils.equal(obj, this.keys[i2])) {
                int i5 = this.counts[i2];
                if (i3 == -1) {
                    this.table[iMask] = (int) this.entries[i2];
                } else {
                    long[] jArr = this.entries;
                    jArr[i3] = setNext(jArr[i3], (int) jArr[i2]);
                }
                int i6 = this.size - 1;
                if (i2 < i6) {
                    // Move the last entry into the freed slot and relink its bucket chain.
                    Object[] objArr = this.keys;
                    objArr[i2] = objArr[i6];
                    int[] iArr = this.counts;
                    iArr[i2] = iArr[i6];
                    objArr[i6] = null;
                    iArr[i6] = 0;
                    long j = this.entries[i6];
                    this.entries[i2] = j;
                    this.entries[i6] = -1;
                    // Only the moved entry's incoming link changes: the bucket head or the
                    // predecessor that pointed at the old last index now points at i2, while the
                    // entry's own next link was copied unchanged.
                    int iMask2 = mask() & getHash(j);
                    int i7 = this.table[iMask2];
                    if (i7 == i6) {
                        this.table[iMask2] = i2;
                    } else {
                        while (true) {
                            long j2 = this.entries[i7];
                            int i8 = (int) j2;
                            if (i8 == i6) {
                                this.entries[i7] = setNext(j2, i2);
                                break;
                            }
                            i7 = i8;
                        }
                    }
                } else {
                    // When the removed entry was already last, its slot is simply cleared.
                    this.keys[i2] = null;
                    this.counts[i2] = 0;
                    this.entries[i2] = -1;
                }
                this.size--;
                this.modCount++;
                return i5;
            }
            int i9 = (int) this.entries[i2];
            if (i9 == -1) {
                return 0;
            }
            int i10 = i2;
            i2 = i9;
            i3 = i10;
        }
    }

    /**
     * At 2^30 buckets or more the table is kept and threshold becomes Integer.MAX_VALUE, so add
     * stops asking for growth. Otherwise each entry is relinked at the head of its new bucket,
     * which reverses chain order, and threshold becomes i * loadFactor + 1.
     */
    public final void resizeTable(int i) {
        if (this.table.length >= 1073741824) {
            this.threshold = Integer.MAX_VALUE;
            return;
        }
        int i3 = ((int) (i * this.loadFactor)) + 1;
        int[] iArr = new int[i];
        Arrays.fill(iArr, -1);
        long[] jArr = this.entries;
        int i4 = i - 1;
        for (int i5 = 0; i5 < this.size; i5++) {
            int hash = getHash(jArr[i5]);
            int i6 = i4 & hash;
            int i7 = iArr[i6];
            iArr[i6] = i5;
            jArr[i5] = (((long) hash) << 32) | (((long) i7) & 4294967295L);
        }
        this.threshold = i3;
        this.table = iArr;
    }

    public void resizeEntries(int i) {
        Object[] objArr = this.keys;
        this.keys = Arrays.copyOf(objArr, i);
        int[] iArr = this.counts;
        this.counts = Arrays.copyOf(iArr, i);
        long[] jArr = this.entries;
        int length = jArr.length;
        long[] jArrCopyOf = Arrays.copyOf(jArr, i);
        // New entry slots are filled with -1 so they read as unlinked; keys and counts are padded
        // with null and 0 by copyOf.
        if (i > length) {
            Arrays.fill(jArrCopyOf, length, i, -1L);
        }
        this.entries = jArrCopyOf;
    }

    @CanIgnoreReturnValue
    public int removeAt(int i) {
        // Passes the hash stored with the entry, so the key is not hashed again.
        return remove(this.keys[i], getHash(this.entries[i]));
    }

    /**
     * Writes any value at a dense index, with no check that it is positive.
     */
    public void setCount(int i, int i2) {
        CollectionUtils.checkElementIndex(i, this.size);
        this.counts[i] = i2;
    }
}
