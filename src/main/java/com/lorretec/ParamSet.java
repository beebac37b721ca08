/*
 * Named table of attributes with an optional parent ValueBox. Equality compares the name, the
 * attributes and the parent, and a null field equals only null.
 */
package com.lorretec;

import java.util.Hashtable;

public class ParamSet {
    public ValueBox parent;
    public Hashtable attributes;
    public String name;

    public ParamSet() {
        this.attributes = new Hashtable();
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. A non-ParamSet, including null, returns false
        // because instanceof is false for null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParamSet)) {
            return false;
        }
        ParamSet aParamSet = (ParamSet) obj;
        if (this.name == null) {
            if (aParamSet.name != null) {
                return false;
            }
        } else if (!this.name.equals(aParamSet.name)) {
            return false;
        }
        if (this.attributes == null) {
            if (aParamSet.attributes != null) {
                return false;
            }
        } else if (!this.attributes.equals(aParamSet.attributes)) {
            return false;
        }
        if (this.parent == null) {
            if (aParamSet.parent != null) {
                return false;
            }
        } else if (!this.parent.equals(aParamSet.parent)) {
            return false;
        }
        return true;
    }

    /**
     * Both constructors create an empty table, so attributes stays non-null unless something
     * reassigns the public field.
     */
    public ParamSet(String paramString) {
        this.name = paramString;
        this.attributes = new Hashtable();
    }
}
