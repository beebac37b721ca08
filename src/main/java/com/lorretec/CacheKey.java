/*
 * A value key built from four public fields. equals and hashCode compare and hash the same four
 * fields in the same order, so equal keys always hash alike. The no-argument constructor leaves
 * every field null, and the String constructor sets only key.
 */
package com.lorretec;

public class CacheKey {
    public AttributeDefault config;
    public String key;
    public Object payload;
    public String tag;

    public CacheKey() {
    }

    /**
     * Each field is compared null-safely, so two keys whose fields are all null are equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof lets a subclass instance equal a CacheKey with the same four fields.
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            String str = this.key;
            if (str == null) {
                if (cacheKey.key != null) {
                    return false;
                }
            } else if (!str.equals(cacheKey.key)) {
                return false;
            }
            Object obj2 = this.payload;
            if (obj2 == null) {
                if (cacheKey.payload != null) {
                    return false;
                }
            } else if (!obj2.equals(cacheKey.payload)) {
                return false;
            }
            AttributeDefault attributeDefault = this.config;
            if (attributeDefault == null) {
                if (cacheKey.config != null) {
                    return false;
                }
            } else if (!attributeDefault.equals(cacheKey.config)) {
                return false;
            }
            String str2 = this.tag;
            if (str2 == null) {
                if (cacheKey.tag != null) {
                    return false;
                }
            } else if (!str2.equals(cacheKey.tag)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Each null field counts as 0. Example with only key "a" set: 97, then 31*97=3007, then 93217,
     * then 2889727. The fields are mutable, so changing one after the key is stored in a hash map
     * changes its hash.
     */
    public int hashCode() {
        int result = this.key != null ? this.key.hashCode() : 0;
        result = 31 * result + (this.payload != null ? this.payload.hashCode() : 0);
        result = 31 * result + (this.config != null ? this.config.hashCode() : 0);
        result = 31 * result + (this.tag != null ? this.tag.hashCode() : 0);
        return result;
    }

    /**
     * payload, config and tag stay null.
     */
    public CacheKey(String str) {
        this.key = str;
    }
}
