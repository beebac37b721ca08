/*
 * Adds a type check before `BaseBean` equality, so only `ComparableBean` instances can match.
 */
package com.lorretec;

public class ComparableBean extends BaseBean {

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof ComparableBean)) return false;
        return super.equals(object);
    }

}
