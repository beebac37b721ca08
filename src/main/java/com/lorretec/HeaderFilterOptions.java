/*
 * Applies header trimming options: NONE and ALL are the two preset combinations, normalize trims a
 * single string and then passes it through BufferFactory.normalize, and trimHeaders rewrites
 * header values in place.
 */
package com.lorretec;

import javax.annotation.Nullable;

public class HeaderFilterOptions {
    public final boolean trimNames;
    public final boolean trimValues;

    public static final HeaderFilterOptions NONE = new HeaderFilterOptions(false, false);

    public static final HeaderFilterOptions ALL = new HeaderFilterOptions(true, true);

    public HeaderFilterOptions(boolean trimNames, boolean trimValues) {
        this.trimNames = trimNames;
        this.trimValues = trimValues;
    }

    public static String normalize(String value) {
        String normalizedValue = value.trim();
        normalizedValue = BufferFactory.normalize(normalizedValue);
        return normalizedValue;
    }

    @Nullable
    public Headers trimHeaders(@Nullable Headers headers) {

        // A null header set passes through as null rather than failing.
        if (headers == null) {
            return null;
        }

        // Only the first size entries are rewritten, and the same Headers object is returned, so
        // callers see the changes through any reference they already hold.
        if (trimValues) {
            for (int i = 0; i < headers.size; i++) {
                headers.values[i] = BufferFactory.normalize(headers.values[i]);
            }
        }

        return headers;
    }
}
