/*
 * Holds an optional name and a Vector of items. Two lists are equal only when their names are
 * equal (both null or equal strings) and their item vectors are equal.
 */
package com.lorretec;

import java.util.Vector;

public class NamedList {
    public Vector items;
    public String name;

    public NamedList() {
        this.items = new Vector();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NamedList)) {
            return false;
        }
        NamedList namedList = (NamedList) obj;
        // A null name equals only another null name; the next check covers the non-null case.
        if (this.name == null && namedList.name != null) {
            return false;
        }
        String ownName = this.name;
        if (ownName != null && !ownName.equals(namedList.name)) {
            return false;
        }
        return this.items.equals(namedList.items);
    }

    public NamedList(String name) {
        this.name = name;
        this.items = new Vector();
    }
}
