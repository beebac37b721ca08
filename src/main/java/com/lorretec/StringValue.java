/*
 * Mutable string wrapper whose toString returns the wrapped value, which may be null.
 */
package com.lorretec;

/**
 * 字符串值包装类
 */
public class StringValue {

    public String value = null;

    public StringValue() {}

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when both values are null or both are equal strings; a null value
        // against a non-null one is unequal in either order, since String.equals(null) is false.
        if(obj == this)
            return true;
        if(!(obj instanceof StringValue))
            return false;
        StringValue tValue = (StringValue)obj;
        if(this.value==null && tValue.value!=null) {
            return false;
        }
        if(this.value==null || this.value.equals(tValue.value)) {
            return true;
        }
        return false;
    }
}
