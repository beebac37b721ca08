/*
 * Gives serializable items value identity from the key returned by getUniKey: equals compares keys
 * and hashCode hashes that same key, so the two agree in hash sets and maps.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public class BaseItem implements Serializable {
    public String getUniKey() {
        // The default key is the same for every instance, so items that don't override this all
        // compare equal.
        return "";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof BaseItem) {
            // This comparison is null-safe: two null keys count as equal, which matches hashCode
            // giving 0 for a null key.
            return Intrinsics.areEqual(((BaseItem) o).getUniKey(), getUniKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String uniKey = getUniKey();
        return (uniKey != null) ? uniKey.hashCode() : 0;
    }
}
