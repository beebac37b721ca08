/*
 * Narrows ValueBox equality so that only another TypedEqualityBean can be equal, then defers to
 * ValueBox's comparison.
 */
package com.lorretec;

public class TypedEqualityBean extends ValueBox {
    @Override // com.lorretec.ValueBox
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof TypedEqualityBean) && super.equals(obj);
    }
}
