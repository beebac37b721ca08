/*
 * Registry of case-insensitive buffers, each tied to a string and an integer index, reachable
 * three ways: by buffer through bufferMap, by string or byte range through stringMap, and by index
 * through the index list. add is the only method that fills all three; the lookup methods only
 * read them. toBuffer and getOrDefault hand back a registered entry when one exists and otherwise
 * return or build an unregistered buffer. CacheEntry can also hold child entries keyed by any
 * object.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BufferCache {

    /**
     * 记录排序位置
     */
    public static class CacheEntry extends ArrayBuffer.CaseInsensitiveBuffer {
        /**
         * Created lazily by putChild, so an entry with no children keeps it null and getChild
         * returns null for every key.
         */
        public HashMap childMap = null;
        /**
         * Position given to add; getOrDefault builds unregistered entries with -1 here.
         */
        public final int index;

        public CacheEntry(String str, int i) {
            super(str);
            index = i;
        }

        public void putChild(Object key, CacheEntry child) {
            if (childMap == null) {
                childMap = new HashMap();
            }
            childMap.put(key, child);
        }

        public CacheEntry getChild(Object key) {
            if (childMap == null) {
                return null;
            }
            return (CacheEntry) childMap.get(key);
        }
    }

    /**
     * Sparse list addressed by entry index; positions with no entry hold null.
     */
    public final ArrayList index = new ArrayList();
    /**
     * Maps each entry to itself, so a lookup with an equal buffer (by the buffer's own equals and
     * hashCode) returns the registered instance.
     */
    public final HashMap bufferMap = new HashMap();
    public final StringLookupMap stringMap = new StringLookupMap(true);

    public BufferCache() {}

    /**
     * 添加一个字符串位置
     */
    public CacheEntry add(String s, int i) {
        CacheEntry entry = new CacheEntry(s, i);
        bufferMap.put(entry, entry);
        stringMap.put(s, entry);
        // Pads the list with nulls until position i exists, e.g. size 2 and i = 4 adds three nulls
        // at 2, 3 and 4. A negative i adds nothing and the get below throws
        // IndexOutOfBoundsException.
        while (i - index.size() >= 0) {
            index.add(null);
        }
        // The first entry added at a position keeps the slot; a later add with the same i still
        // updates both maps but leaves the list unchanged.
        if (index.get(i) == null) {
            index.set(i, entry);
        }
        return entry;
    }

    /**
     * 按字符串查找
     */
    public CacheEntry findByName(String s) {
        return (CacheEntry) stringMap.get(s);
    }

    /**
     * 按缓冲区查找
     */
    public CacheEntry findByKey(Buffer2 o) {
        return (CacheEntry) bufferMap.get(o);
    }

    public CacheEntry findBestMatch(byte[] b, int offset, int length) {
        // Unwraps the value of stringMap's best entry for the byte range; returns null when
        // stringMap finds none.
        Map.Entry entry = stringMap.getBestEntry(b, offset, length);
        if (entry != null) {
            return (CacheEntry) entry.getValue();
        } else {
            return null;
        }
    }

    /**
     * 获取索引
     */
    public int indexOf(Buffer2 o) {
        // A CacheEntry carries its own index; any other buffer is first mapped to a registered
        // entry through toBuffer, and -1 means none was found.
        if (o instanceof CacheEntry) {
            return ((CacheEntry) o).index;
        } else {
            // toBuffer can return a non-entry buffer (a Kind or a newly built case-insensitive
            // buffer), which fails the check below and yields -1.
            o = toBuffer(o);
            if (o != null && o instanceof CacheEntry) {
                return ((CacheEntry) o).index;
            }
        }
        return -1;
    }

    /**
     * 获取字符串索引
     */
    public int indexOfName(String s) {
        CacheEntry e = findByName(s);
        return e == null ? -1 : e.index;
    }

    /**
     * 获取不到构造一个字符串
     */
    public Buffer2 getOrDefault(String s) {
        CacheEntry e = findByName(s);
        // An unknown name gets an unregistered entry with index -1, so the maps and the list stay
        // unchanged.
        return e == null ? new CacheEntry(s, -1) : e;
    }

    /**
     * 转换成不区分大小写的缓冲区
     */
    public Buffer2 toBuffer(Buffer2 ch) {
        if (ch instanceof CacheEntry) {
            return ch;
        } else {
            // bufferMap values are only ever CacheEntry objects put in by add, so this cast holds
            // whenever a match is found.
            ArrayBuffer.CaseInsensitiveBuffer b = (CacheEntry) bufferMap.get(ch);
            if (b == null) {
                // An unregistered Kind buffer is returned as is; any other unregistered buffer is
                // rebuilt as a case-insensitive buffer from its array, starting at 0 and spanning
                // its length.
                if (ch instanceof Buffer2.Kind) {
                    return ch;
                } else {
                    b = new ArrayBuffer.CaseInsensitiveBuffer(ch.asArray(), 0, ch.length(), 0);
                }
            }
            return b;
        }
    }

    @Override
    public String toString() {
        StringBuilder sbuf = new StringBuilder();
        sbuf.append("CACHE[bufferMap=").append(bufferMap).append(",stringMap=").append(stringMap).append(",index=").append(index).append("]");
        return sbuf.toString();
    }

}
